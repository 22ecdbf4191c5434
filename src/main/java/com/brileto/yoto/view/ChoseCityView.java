/*
 * Provides a three-column cascading area picker whose data is read from the bundled area.json
 * asset and parsed with Gson into one flat list. The first column shows the first seven parsed
 * entries. Tapping an entry in one column marks it selected and refills the next column with every
 * entry whose parent id equals the tapped entry's area id. Each column keeps a list and a selected
 * index, with -1 meaning nothing is selected. A tap in the third column reports that entry's name
 * to the registered CityChosedListener.
 */
package com.brileto.yoto.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brileto.yoto.R;
import com.brileto.yoto.entity.AreaBean;
import com.brileto.yoto.reserveline.adapter.AreaAdapter;
import com.brileto.yoto.utils.ConvertUtils;

import java.io.InputStream;
import java.util.ArrayList;

public class ChoseCityView extends RelativeLayout{
    private Context context;
    /**
     * city1/index1, city2/index2 and city3/index3 hold the entries shown in each column and the
     * position selected in it, or -1 for no selection.
     */
    private ArrayList<AreaBean> city1 = new ArrayList<>();
    private AreaAdapter adapter1;
    private AreaAdapter adapter3;
    private AreaAdapter adapter2;
    private int index1 = -1;
    private ArrayList<AreaBean> city2 = new ArrayList<>();
    private int index2  = -1;
    private ArrayList<AreaBean> city3 = new ArrayList<>();
    private int index3 = -1;
    /**
     * Holds every parsed area entry. The column lists are filled with these same objects, so a
     * selection flag set in a column also stays on the entry here.
     */
    private ArrayList<AreaBean> allCities = new ArrayList<>();
    /**
     * Cached size of allCities, used as the bound when scanning for child entries.
     */
    private int length;
    private CityChosedListener cityChosedListener= null;
    public ChoseCityView(Context context) {
        super(context);
        this.context  = context;
        init();
    }

    public ChoseCityView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }
    public ChoseCityView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }
    private void init(){
        View view = View.inflate(getContext(), R.layout.view_chose_city,this);
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open("area.json");
            String string = ConvertUtils.toString(inputStream);
            allCities = new Gson().fromJson(string, new TypeToken<ArrayList<AreaBean>>() {}.getType());
        }catch (Exception e){
        }
        // The first column is filled with entries 0 through 6 of the parsed list, in file order.
        for(int i=0;i<7;i++){
            city1.add(allCities.get(i));
        }
        length = allCities.size();
        adapter1 = new AreaAdapter();
        adapter1.setData(city1);
        RecyclerView recyclerView_1 =  view.findViewById(R.id.recyclerView1);
        RecyclerView recyclerView_2 =  view.findViewById(R.id.recyclerView2);
        RecyclerView recyclerView_3 =  view.findViewById(R.id.recyclerView3);
        recyclerView_1.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        recyclerView_1.setAdapter(adapter1);
        adapter2 = new AreaAdapter();
        adapter2.setData(city2);
        recyclerView_2.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        recyclerView_2.setAdapter(adapter2);
        adapter3 = new AreaAdapter();
        adapter3.setData(city3);
        recyclerView_3.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        recyclerView_3.setAdapter(adapter3);
        adapter1.setOnItemClickListener(new AreaAdapter.OnItemClickListener() {
            @Override
            public void itemClick(int position) {
                // For example, with index1 at 0, tapping position 3 clears entry 0's flag, sets
                // entry 3's flag, redraws both rows and stores 3. With index1 at -1, only the
                // tapped row is marked. Tapping the row that is already selected clears its flag
                // and then sets it again, so it stays selected.
                if(index1 ==-1){
                    city1.get(position).setSelected(true);
                    index1 = position;
                    adapter1.notifyItemChanged(position);
                }else{
                    city1.get(index1).setSelected(false);
                    city1.get(position).setSelected(true);
                    adapter1.notifyItemChanged(index1);
                    adapter1.notifyItemChanged(position);
                    index1 = position;
                }
                // 下级列表被替换，清除其中的旧选中项
                if(index2 != -1){
                    city2.get(index2).setSelected(false);
                    index2 = -1;
                }
                city2.clear();
                int parentId = city1.get(position).getAreaId();
                // Children are found by a full scan of allCities, so the new column lists them in
                // file order. An entry with no children leaves the second column empty.
                for(int i=0;i<length;i++){
                    if(allCities.get(i).getAreaParentId()==parentId){
                        city2.add(allCities.get(i));
                    }
                }
                adapter2.notifyDataSetChanged();
                // 第三列属于旧的二级区域，一并清空
                if(index3 != -1){
                    city3.get(index3).setSelected(false);
                    index3 = -1;
                }
                city3.clear();
                adapter3.notifyDataSetChanged();
            }
        });
        adapter2.setOnItemClickListener(new AreaAdapter.OnItemClickListener() {
            @Override
            public void itemClick(int position) {
                if(index2 ==-1){
                    city2.get(position).setSelected(true);
                    index2 = position;
                    adapter2.notifyItemChanged(position);
                }else{
                    city2.get(index2).setSelected(false);
                    city2.get(position).setSelected(true);
                    adapter2.notifyItemChanged(index2);
                    adapter2.notifyItemChanged(position);
                    index2 = position;
                }
                // 下级列表被替换，清除其中的旧选中项
                if(index3 != -1){
                    city3.get(index3).setSelected(false);
                    index3 = -1;
                }
                city3.clear();
                int parentId = city2.get(position).getAreaId();
                for(int i=0;i<length;i++){
                    if(allCities.get(i).getAreaParentId()==parentId){
                        city3.add(allCities.get(i));
                    }
                }
                adapter3.notifyDataSetChanged();
            }
        });
        adapter3.setOnItemClickListener(new AreaAdapter.OnItemClickListener() {
            @Override
            public void itemClick(int position) {
                // Only this column reports to the listener. It does so on every tap, including a
                // tap on the entry that is already selected.
                if(index3 ==-1){
                    city3.get(position).setSelected(true);
                    index3 = position;
                    adapter3.notifyItemChanged(position);
                    if(cityChosedListener!=null){
                        cityChosedListener.onItemClick(city3.get(index3).getAreaName());
                    }
                }else{
                    city3.get(index3).setSelected(false);
                    city3.get(position).setSelected(true);
                    adapter3.notifyItemChanged(index3);
                    adapter3.notifyItemChanged(position);
                    index3 = position;
                    if(cityChosedListener!=null){
                        cityChosedListener.onItemClick(city3.get(index3).getAreaName());
                    }
                }

            }
        });
    }
    /**
     * 设置城市选中回调
     * @param cityChosedListener
     */
    public void setCityChosedListener(CityChosedListener cityChosedListener) {
        // The listener is read at tap time, so it can be set at any point after construction.
        // Passing null stops the reports.
        this.cityChosedListener = cityChosedListener;
    }

    public interface CityChosedListener{
        void onItemClick(String city );
    }
}
