/*
 * allCities is built once from the JSON, and the three column lists city1 to city3 are cleared and
 * refilled in place from it and then announced to their adapters. index1 and index2 remember the
 * highlighted row in the first two columns. Clicks move down the tree: a first-column click
 * refills the second column and empties the third, a second-column click refills the third, and a
 * third-column click passes the city to addCity. The search box only swaps the third column's
 * contents.
 */
package com.brileto.yoto.reserveline.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brileto.yoto.R;
import com.brileto.yoto.entity.AreaBean;
import com.brileto.yoto.mainpage.app.BaseActivity;
import com.brileto.yoto.mainpage.view.CustomerToolbar;
import com.brileto.yoto.publishtripline.adapter.EditTriplineSelectedCityAdapter;
import com.brileto.yoto.reserveline.adapter.AreaAdapter;
import com.brileto.yoto.reserveline.evententity.CityEvent;
import com.brileto.yoto.utils.ConvertUtils;
import com.brileto.yoto.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashSet;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择城市：三列（地区、省份、城市，数据来自 assets/area.json），或在搜索框按名称搜城市。
 * extra "flag" 为 true（默认）时选出发城市，只能选一个；false 时选到达城市，可以选多个。
 * 点"确定"以 CityEvent 发出所选城市（多个用 "_" 连接）并关闭。
 */
public class ChoseStartArriveCityActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    CustomerToolbar titleLayout;
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView_1;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView_2;
    @BindView(R.id.recyclerView3)
    RecyclerView recyclerView_3;
    @BindView(R.id.rv_selected_cities)
    RecyclerView rvSelectedCities;
    @BindView(R.id.text_selected_country)
    TextView selectedCountry;
    @BindView(R.id.re_selected_cities)
    RelativeLayout re_selected_cities;
    @BindView(R.id.city_number)
    TextView textCityNumber;
    @BindView(R.id.edit_search)
    EditText editSearch;

    /**
     * Set in getContentViewLayoutId; initColumn and the chip row's layout manager read it.
     */
    private Context context;
    /**
     * Read once from the intent; addCity, confirm and the toasts branch on it.
     */
    private boolean flag;

    /**
     * Every area entry from the JSON, with all levels mixed together.
     */
    private ArrayList<AreaBean> allCities = new ArrayList<>();
    /**
     * 第三级（城市）全部条目，供搜索
     */
    private ArrayList<AreaBean> allLevel3 = new ArrayList<>();
    /**
     * Backing lists of the three columns; they are cleared and refilled in place and then
     * notified, never replaced.
     */
    private ArrayList<AreaBean> city1 = new ArrayList<>();
    private ArrayList<AreaBean> city2 = new ArrayList<>();
    private ArrayList<AreaBean> city3 = new ArrayList<>();
    /**
     * The highlighted row in the first and second columns; -1 means none.
     */
    private int index1 = -1;
    private int index2 = -1;
    private AreaAdapter adapter1;
    private AreaAdapter adapter2;
    private AreaAdapter adapter3;

    /**
     * Chosen city names in the order they were picked; the chip adapter holds this same list.
     */
    private ArrayList<String> selectedCities = new ArrayList<>();
    private EditTriplineSelectedCityAdapter selectedCityAdapter;

    @Override
    protected int getContentViewLayoutId() {
        context = this;
        return R.layout.activity_chose_start_arrive_city;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        // A missing extra counts as true.
        flag = getIntent().getBooleanExtra("flag", true);
        titleLayout.setTitle(flag ? "选择出发城市" : "选择到达城市");
        titleLayout.setShowOKText("确定");
        titleLayout.setOnOKClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });

        // Any failure to read or parse is swallowed; allCities then keeps its initial empty list,
        // and all three columns stay empty.
        try {
            String json = ConvertUtils.toString(getAssets().open("area.json"));
            allCities = new Gson().fromJson(json, new TypeToken<ArrayList<AreaBean>>() {
            }.getType());
        } catch (Exception e) {
        }
        // Level one is every entry whose parent id is 0.
        HashSet<Integer> level1Ids = new HashSet<>();
        for (AreaBean bean : allCities) {
            if (bean.getAreaParentId() == 0) {
                city1.add(bean);
                level1Ids.add(bean.getAreaId());
            }
        }
        HashSet<Integer> level2Ids = new HashSet<>();
        for (AreaBean bean : allCities) {
            if (level1Ids.contains(bean.getAreaParentId())) {
                level2Ids.add(bean.getAreaId());
            }
        }
        // Level three is every entry whose parent is a level-two id. Example: entries 1 (parent
        // 0), 10 (parent 1) and 100 (parent 10) end up in city1, level2Ids and allLevel3
        // respectively.
        for (AreaBean bean : allCities) {
            if (level2Ids.contains(bean.getAreaParentId())) {
                allLevel3.add(bean);
            }
        }

        // All three columns are built before the click listeners are set, since each listener
        // reaches into the other columns' adapters.
        adapter1 = initColumn(recyclerView_1, city1);
        adapter2 = initColumn(recyclerView_2, city2);
        adapter3 = initColumn(recyclerView_3, city3);
        adapter1.setOnItemClickListener(new AreaAdapter.OnItemClickListener() {
            @Override
            public void itemClick(int position) {
                // The old row is unhighlighted before the new one is highlighted, so clicking the
                // same row again leaves it highlighted.
                if (index1 != -1) {
                    city1.get(index1).setSelected(false);
                    adapter1.notifyItemChanged(index1);
                }
                city1.get(position).setSelected(true);
                adapter1.notifyItemChanged(position);
                index1 = position;
                // 下级列表被替换，清除其中的旧选中项
                if (index2 != -1) {
                    city2.get(index2).setSelected(false);
                    index2 = -1;
                }
                // The second column now holds the children of the clicked region with no row
                // highlighted; the third column and the province label stay empty until a province
                // is picked.
                fillChildren(city2, city1.get(position).getAreaId());
                adapter2.notifyDataSetChanged();
                city3.clear();
                adapter3.notifyDataSetChanged();
                selectedCountry.setText("");
            }
        });
        adapter2.setOnItemClickListener(new AreaAdapter.OnItemClickListener() {
            @Override
            public void itemClick(int position) {
                if (index2 != -1) {
                    city2.get(index2).setSelected(false);
                    adapter2.notifyItemChanged(index2);
                }
                city2.get(position).setSelected(true);
                adapter2.notifyItemChanged(position);
                index2 = position;
                // The label shows the chosen province, and the third column gets its cities,
                // replacing any search results.
                selectedCountry.setText(city2.get(position).getAreaName());
                fillChildren(city3, city2.get(position).getAreaId());
                adapter3.notifyDataSetChanged();
            }
        });
        adapter3.setOnItemClickListener(new AreaAdapter.OnItemClickListener() {
            @Override
            public void itemClick(int position) {
                // city3 may hold search results rather than the province's cities, so the name is
                // taken from whatever the column shows at that position.
                addCity(city3.get(position).getAreaName());
            }
        });

        // The chip adapter and this activity share selectedCities, so changing the list and then
        // calling refreshSelectedCities is enough to update the chips.
        selectedCityAdapter = new EditTriplineSelectedCityAdapter(selectedCities);
        rvSelectedCities.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rvSelectedCities.setAdapter(selectedCityAdapter);
        selectedCityAdapter.setOnDeleteItemClickListener(new EditTriplineSelectedCityAdapter.OnDeleteItemClickListener() {
            @Override
            public void itemClick(int position) {
                // refreshSelectedCities rebinds every chip, so the positions captured by the
                // remaining chips match the shortened list.
                selectedCities.remove(position);
                refreshSelectedCities();
            }
        });
        // The first call hides the empty selection bar and shows a count of 0.
        refreshSelectedCities();

        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Surrounding spaces are trimmed, so a key made only of spaces counts as empty.
                String key = s.toString().trim();
                city3.clear();
                if (TextUtils.isEmpty(key)) {
                    // 恢复为所选省份下的城市
                    if (index2 != -1) {
                        // If no province is chosen, the cleared column stays empty.
                        fillChildren(city3, city2.get(index2).getAreaId());
                    }
                } else {
                    for (AreaBean bean : allLevel3) {
                        // A plain, case-sensitive substring match over level-three names only;
                        // typing a province's name lists none of its cities unless their own names
                        // contain it.
                        if (bean.getAreaName().contains(key)) {
                            city3.add(bean);
                        }
                    }
                }
                adapter3.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void loadData() {

    }

    /**
     * Gives a column a vertical list and an AreaAdapter over data, and returns the adapter so that
     * click listeners can be attached.
     */
    private AreaAdapter initColumn(RecyclerView recyclerView, ArrayList<AreaBean> data) {
        AreaAdapter adapter = new AreaAdapter();
        adapter.setData(data);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    /**
     * Scans all of allCities for the direct children of parentId and writes them into the given
     * list in place.
     */
    private void fillChildren(ArrayList<AreaBean> children, int parentId) {
        children.clear();
        for (AreaBean bean : allCities) {
            if (bean.getAreaParentId() == parentId) {
                children.add(bean);
            }
        }
    }

    private void addCity(String city) {
        if (flag) {
            //出发城市只有一个
            selectedCities.clear();
            selectedCities.add(city);
        } else if (!selectedCities.contains(city)) {
            selectedCities.add(city);
        }
        refreshSelectedCities();
    }

    private void refreshSelectedCities() {
        selectedCityAdapter.notifyDataSetChanged();
        // Example: two picks show 已选2个城市, and at zero the bar is hidden.
        textCityNumber.setText("已选" + selectedCities.size() + "个城市");
        re_selected_cities.setVisibility(selectedCities.size() > 0 ? View.VISIBLE : View.GONE);
    }

    private void confirm() {
        // With nothing picked, a toast matching the mode is shown and the screen stays open.
        if (selectedCities.size() == 0) {
            ToastUtils.showToast(context, flag ? "请选择出发城市" : "请选择到达城市");
            return;
        }
        // Names are joined with underscores, so [A, B] becomes "A_B", and flag is sent along in
        // the same event before the screen closes.
        EventBus.getDefault().post(new CityEvent(TextUtils.join("_", selectedCities), flag));
        finish();
    }
}
