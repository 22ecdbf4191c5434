/*
 * Runs the search screen. Pressing the keyboard's search action, or tapping a hot or recent tag,
 * sets keyword and sends the selectAllHot query, whose trip lines and suppliers fill a paged
 * result list. An empty query shows the quick-search panel instead: hot tags are fetched with an
 * empty keyword, and recent tags are stored as a JSON string array under the preference key
 * recent_search. The first-page load, load-more and pull-to-refresh paths all share currentPage
 * and searchResult. Each success appends to searchResult and advances currentPage, and the
 * first-page paths clear the list and reset the page beforehand. Tapping a result looks it up in
 * searchResult by position.
 */
package com.brileto.yoto.mainpage.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.brileto.yoto.R;
import com.brileto.yoto.entity.HttpResult;
import com.brileto.yoto.entity.YotoOnItemClickListener;
import com.brileto.yoto.httputils.HttpMethods;
import com.brileto.yoto.httputils.ProgressSubscriber;
import com.brileto.yoto.httputils.SubscriberOnNextListener;
import com.brileto.yoto.linedetail.activity.TriplineDetailActivity;
import com.brileto.yoto.mainpage.adapter.HomeSearchAdapter;
import com.brileto.yoto.mainpage.app.BaseActivity;
import com.brileto.yoto.manager.activity.ManagerCenterActivity;
import com.brileto.yoto.utils.PreferencesUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;

public class SearchActivity extends BaseActivity {
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.text_clear)
    TextView textClear;
    @BindView(R.id.flow_recent_search)
    TagFlowLayout flowRecentSearch;
    @BindView(R.id.flow_hot_search)
    TagFlowLayout flowHotSearch;
    @BindView(R.id.recy_result)
    RecyclerView recyResult;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.re_quick_search)
    RelativeLayout reQuickSearch;
    /**
     * Hot tag texts, rebuilt on each hot-tag response with trip line titles first and then
     * supplier names; tag click positions index into this list.
     */
    private ArrayList<String> hotSearchTag = new ArrayList<>();
    /**
     * Recent search keywords in insertion order, mirrored to the recent_search preference; it can
     * become null when showRecentTag parses the stored value.
     */
    private ArrayList<String> recentSearchTag = new ArrayList<>();
    private ArrayList<LinkedTreeMap> lines;//呈现的搜索结果,旅游线
    private ArrayList<LinkedTreeMap> managers;//呈现的搜索结果 管家
    private HomeSearchAdapter adapter;
    private Context context;
    /**
     * Page number sent with the next result request. It starts at 1 and grows by one after each
     * successful page, e.g. the first load asks for 1 and leaves 2, then a load-more asks for 2
     * and leaves 3.
     */
    private int currentPage = 1;
    private String keyword;//搜索的关键字
    /**
     * Flat copy of every loaded result in arrival order, with each page adding its trip lines and
     * then its suppliers; item clicks read id and other fields from it by adapter position.
     */
    private ArrayList<LinkedTreeMap> searchResult;

    @Override
    protected int getContentViewLayoutId() {
        // The activity itself serves as the context for the layout manager, tag inflation and
        // request subscribers below.
        this.context = this;
        return R.layout.activity_search;
    }

    /**
     * 初始化控件和事件
     *
     * @param savedInstanceState
     */
    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        lines = new ArrayList<>();
        managers = new ArrayList<>();
        searchResult = new ArrayList<>();
        adapter = new HomeSearchAdapter();
        // Runs after the adapter is created, because it attaches that adapter and registers its
        // click listener.
        initRecyView();
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                // Only the keyboard's search action is handled; returning false for any other
                // action leaves it to the editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏输入键盘
                    InputMethodManager imm = (InputMethodManager) editSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    confirmSearch();
                    flag = true;
                }
                return flag;
            }
        });
        flowHotSearch.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Tag clicks go straight to searchKeyword with the trimmed tag text, bypassing the
                // empty check in confirmSearch; searchKeyword itself swaps the quick-search panel
                // for the result list.
                editSearch.setText(hotSearchTag.get(position));
                keyword = hotSearchTag.get(position).trim();
                currentPage = 1;
                searchKeyword();
                return true;
            }
        });
        flowRecentSearch.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                editSearch.setText(recentSearchTag.get(position));
                keyword = recentSearchTag.get(position).trim();
                currentPage = 1;
                searchKeyword();
                return true;
            }
        });
    }

    /**
     * 确定搜索的操作
     */
    private void confirmSearch() {
        // The typed text is used untrimmed, so a query of only spaces has a nonzero length and is
        // sent to the server rather than showing the panel.
        keyword = editSearch.getText().toString();//得到搜索内容
        lines.clear();
        managers.clear();
        searchResult.clear();
        currentPage = 1;
        // For an empty query, results are hidden and both tag areas reload; the page reset above
        // makes the hot-tag request ask for page 1.
        if (keyword.length() == 0) {//搜索内容为空
            refreshLayout.setVisibility(View.GONE);
            reQuickSearch.setVisibility(View.VISIBLE);
            showHotSearchTag();
            showRecentTag();
        } else {
            refreshLayout.setVisibility(View.VISIBLE);
            reQuickSearch.setVisibility(View.GONE);
            searchKeyword();
        }
    }

    /**
     * 将关键字添加到最近搜索
     */
    private void addKeywordToRecentSearch() {
        // Exact string comparison decides duplicates, so "abc" and "ABC" are kept as two separate
        // keywords.
        if (recentSearchTag != null) {
            boolean flag = false;
            for (int i = 0; i < recentSearchTag.size(); i++) {
                if (recentSearchTag.get(i).equals(keyword)) {
                    flag = true;
                    break;
                }
            }
            // Only a new keyword is saved here; searchKeyword saves the whole list again right
            // after this method returns, which also covers the null branch below.
            if (!flag) {
                recentSearchTag.add(keyword);
                PreferencesUtils.putString("recent_search", new Gson().toJson(recentSearchTag));
            }
        } else {
            // With no list yet, a fresh one starts with this keyword and is persisted by the
            // caller.
            recentSearchTag = new ArrayList<>();
            recentSearchTag.add(keyword);
        }
    }

    /**
     * 初始化控件
     */
    private void initRecyView() {
        recyResult.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyResult.setAdapter(adapter);
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The footer is closed before the request is sent, so it does not wait for the
                // response.
                refreshlayout.finishLoadmore();
                refreshData();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page 1 makes getData refetch the first page.
                currentPage = 1;
                // getData replaces the adapter contents but only appends to searchResult.
                searchResult.clear();
                refreshlayout.finishRefresh();
                getData();
            }
        });
        adapter.setOnItemClickListener(new YotoOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // An entry with a non-null title is opened as a trip line by its id. Any other
                // entry is opened as a manager and needs non-null id, name and isCollected, since
                // toString is called on each.
                if (searchResult.get(position).get("title") != null) {
                    TriplineDetailActivity.actionStart(context, searchResult.get(position).get("id").toString());
                } else {
                    ManagerCenterActivity.actionStart(context, searchResult.get(position).get("id").toString(),
                            searchResult.get(position).get("name").toString(), searchResult.get(position).get("isCollected").toString());
                }
            }
        });
    }

    /**
     * 搜索关键字
     */
    private void searchKeyword() {
        // Records the keyword before searching, then saves the list as JSON whether or not it
        // changed.
        addKeywordToRecentSearch();
        PreferencesUtils.putString("recent_search", new Gson().toJson(recentSearchTag));
        refreshLayout.setVisibility(View.VISIBLE);
        reQuickSearch.setVisibility(View.GONE);
        // Clearing searchResult before getData keeps click positions aligned with the fresh first
        // page.
        lines.clear();
        managers.clear();
        searchResult.clear();
        getData();
    }

    /**
     * Fills the quick-search panel with hot tags from the server and recent tags from preferences.
     */
    @Override
    protected void loadData() {
        showHotSearchTag();
        showRecentTag();
    }

    /**
     * 加载搜索结果(替换已有数据)
     */
    private void getData() {
        // Fetches page currentPage for keyword. On success, adapter.setData replaces what the list
        // shows, while the page's items are appended to searchResult, which callers clear
        // beforehand.
        HttpMethods.getInstance().selectAllHot(new ProgressSubscriber<HttpResult<LinkedTreeMap>>(new SubscriberOnNextListener<HttpResult<LinkedTreeMap>>() {
            @Override
            public void onNext(HttpResult<LinkedTreeMap> res) {
                // Any status other than "0" leaves the list, searchResult and currentPage
                // unchanged, so the same page is requested next time.
                if (res.getStatus().equals("0")) {
                    ArrayList<LinkedTreeMap> tripLines = (ArrayList<LinkedTreeMap>) res.getData().get("hotTripLine");//线路数据
                    ArrayList<LinkedTreeMap> suppliers = (ArrayList<LinkedTreeMap>) res.getData().get("supplierList");//管家数据
                    // Advances only after a successful response, e.g. a first page loaded from
                    // page 1 makes the next load-more ask for page 2.
                    currentPage++;
                    searchResult.addAll(tripLines);
                    searchResult.addAll(suppliers);
                    adapter.setData(tripLines, suppliers);
                    adapter.notifyDataSetChanged();
                    refreshLayout.setVisibility(View.VISIBLE);
                }
            }
        }, context), keyword, currentPage, 6);
    }

    /**
     * 上拉加载更多数据
     */
    private void refreshData() {
        // Load-more form of getData: the same request with the current page, but adapter.addData
        // appends to the shown rows instead of replacing them, and searchResult keeps earlier
        // pages.
        HttpMethods.getInstance().selectAllHot(new ProgressSubscriber<HttpResult<LinkedTreeMap>>(new SubscriberOnNextListener<HttpResult<LinkedTreeMap>>() {
            @Override
            public void onNext(HttpResult<LinkedTreeMap> res) {
                if (res.getStatus().equals("0")) {
                    ArrayList<LinkedTreeMap> tripLines = (ArrayList<LinkedTreeMap>) res.getData().get("hotTripLine");//线路数据
                    ArrayList<LinkedTreeMap> suppliers = (ArrayList<LinkedTreeMap>) res.getData().get("supplierList");//管家数据
                    currentPage++;
                    searchResult.addAll(tripLines);
                    searchResult.addAll(suppliers);
                    adapter.addData(tripLines, suppliers);
                    adapter.notifyDataSetChanged();
                }
            }
        }, context), keyword, currentPage, 6);
    }

    /**
     * 显示热搜词
     */
    private void showHotSearchTag() {
        // Requests with an empty keyword and turns the response into tag text. An entry whose
        // title or name is null would throw when toString is called on it.
        HttpMethods.getInstance().selectAllHot(new ProgressSubscriber<HttpResult<LinkedTreeMap>>(new SubscriberOnNextListener<HttpResult<LinkedTreeMap>>() {
            @Override
            public void onNext(HttpResult<LinkedTreeMap> res) {
                if (res.getStatus().equals("0")) {
                    ArrayList<LinkedTreeMap> tripLines = (ArrayList<LinkedTreeMap>) res.getData().get("hotTripLine");//线路数据
                    ArrayList<LinkedTreeMap> suppliers = (ArrayList<LinkedTreeMap>) res.getData().get("supplierList");//管家数据
                    hotSearchTag.clear();
                    for (int i = 0; i < tripLines.size(); i++) {
                        hotSearchTag.add(tripLines.get(i).get("title").toString());
                    }
                    for (int i = 0; i < suppliers.size(); i++) {
                        hotSearchTag.add(suppliers.get(i).get("name").toString());
                    }
                    if (hotSearchTag != null) {
                        showFlowLayout();
                    }
                }
            }
        }, context), "", currentPage, 6);
    }

    /**
     * 显示热搜词标签
     */
    private void showFlowLayout() {
        // The adapter gets an array snapshot, so later changes to hotSearchTag appear only once
        // showFlowLayout binds a new adapter.
        String[] tags = new String[hotSearchTag.size()];
        hotSearchTag.toArray(tags);
        flowHotSearch.setAdapter(new TagAdapter<String>(tags) {

            @Override
            public View getView(FlowLayout parent, int position, String str) {
                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_hot_search, flowHotSearch, false);
                tv.setText(str);
                return tv;
            }
        });
    }

    /**
     * 显示最近搜索词
     */
    private void showRecentTag() {
        // Replaces the in-memory list with the stored one. If parsing yields null, the recent area
        // keeps its previous adapter and recentSearchTag stays null until a search creates a new
        // list.
        recentSearchTag = new Gson().fromJson(PreferencesUtils.getString("recent_search", ""), new TypeToken<ArrayList<String>>() {
        }.getType());
        if (recentSearchTag != null) {
            String[] tags = new String[recentSearchTag.size()];
            recentSearchTag.toArray(tags);
            flowRecentSearch.setAdapter(new TagAdapter<String>(tags) {

                @Override
                public View getView(FlowLayout parent, int position, String str) {
                    TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_hot_search, flowRecentSearch, false);
                    tv.setText(str);
                    return tv;
                }
            });
        }
    }

    @OnClick(R.id.text_cancel)
    public void clickCancel() {
        finish();
    }

    @OnClick(R.id.text_clear)
    public void clickClear() {
        // Does nothing when no list exists. Otherwise the empty list is saved as [] and an empty
        // adapter clears the visible tags.
        if (recentSearchTag != null) {
            recentSearchTag.clear();
            PreferencesUtils.putString("recent_search", new Gson().toJson(recentSearchTag));
            String[] tags = new String[recentSearchTag.size()];
            recentSearchTag.toArray(tags);
            flowRecentSearch.setAdapter(new TagAdapter<String>(tags) {

                @Override
                public View getView(FlowLayout parent, int position, String str) {
                    TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_hot_search, flowRecentSearch, false);
                    tv.setText(str);
                    return tv;
                }
            });
        }
    }
}
