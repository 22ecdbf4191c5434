/*
 * Lets the user search by keyword, showing either a quick-search panel with hot and recent tag
 * clouds or a paged result list with pull-to-refresh. A search starts from the keyboard's search
 * action or from a tag tap. searchKeyword records the keyword in the recent list, which is saved
 * as JSON under "recent_search", then clears the results and calls getData. getData appends each
 * page returned by managerSearch to the list the adapter also holds. Hot tags come from the same
 * managerSearch call with an empty keyword, reading each item's "arrivalCity". keyword and
 * currentPage are shared state read by refresh, load-more and getData, so every entry point sets
 * them before fetching.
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
import com.brileto.yoto.mainpage.adapter.HomeManagerSearchAdapter;
import com.brileto.yoto.mainpage.app.BaseActivity;
import com.brileto.yoto.manager.activity.NeedDetailsActivity;
import com.brileto.yoto.utils.PreferencesUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;

public class ManagerSearchActivity extends BaseActivity {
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
     * Assigned in getContentViewLayoutId and used for the layout manager, tag inflation, request
     * subscribers and starting the details screen.
     */
    private Context context;
    private HomeManagerSearchAdapter adapter;
    /**
     * The adapter is given this exact instance, so results are cleared and appended in place and
     * followed by notifyDataSetChanged; reassigning the field after initRecyView would leave the
     * adapter showing a stale list.
     */
    private ArrayList<LinkedTreeMap> searchResult = new ArrayList<>();
    private String keyword;
    private ArrayList<String> hotSearchTag = new ArrayList<>();
    /**
     * Replaced wholesale by showRecentTag from preferences, and null when nothing is stored there,
     * which is why the methods that use it check for null.
     */
    private ArrayList<String> recentSearchTag = new ArrayList<>();
    /**
     * Page index sent to managerSearch, starting at 1; only load-more increments it, and every
     * fresh search resets it to 1.
     */
    private int currentPage = 1;

    @Override
    protected int getContentViewLayoutId() {
        context = this;
        return R.layout.activity_search;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        // Must run before initRecyView, which hands this list to the adapter.
        searchResult = new ArrayList<>();
        initRecyView();
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Hides the soft keyboard using the focused view's window token before
                    // searching; returning true consumes the search action, while other actions
                    // fall through to default handling.
                    InputMethodManager imm = (InputMethodManager) editSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    confirmSearch();
                    return true;
                }
                return false;
            }
        });
        flowHotSearch.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // A tag tap skips confirmSearch: the keyword is trimmed and searchKeyword is
                // called directly, which itself switches from the tag panel to the result list.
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
     * 搜索 确认
     */

    private void confirmSearch() {
        // The text is taken untrimmed, so only a length of zero counts as empty; "  " is searched
        // and stored as its own recent entry.
        keyword = editSearch.getText().toString();
        searchResult.clear();
        currentPage = 1;
        // An empty query returns to the quick-search panel and fetches the hot and recent tags
        // again.
        if (keyword.length() == 0) {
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
     * 添加到最近搜藏
     */

    private void addKeywordToRecentSearch() {
        // Duplicates are detected by exact equals, and new keywords are appended at the end, so
        // the oldest search stays first; the list is written to preferences only when a keyword is
        // added.
        if (recentSearchTag != null) {
            boolean repeat = false;
            for (int i = 0; i < recentSearchTag.size(); i++) {
                if (recentSearchTag.get(i).equals(keyword)) {
                    repeat = true;
                    break;
                }
            }
            if (!repeat) {
                recentSearchTag.add(keyword);
                PreferencesUtils.putString("recent_search", new Gson().toJson(recentSearchTag));
            }
        } else {
            // This branch does not save the list, but searchKeyword writes it out right after this
            // call.
            recentSearchTag = new ArrayList<>();
            recentSearchTag.add(keyword);
        }
    }

    private void initRecyView() {
        adapter = new HomeManagerSearchAdapter();
        adapter.setDatas(searchResult);
        recyResult.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyResult.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // finishRefresh(0) closes the header at once rather than waiting for the request
                // to return.
                refreshlayout.finishRefresh(0);
                currentPage = 1;
                // getData appends, so page 1 takes the place of the shown results.
                searchResult.clear();
                getData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadmore(0);
                // The next page is appended to the rows already shown; currentPage advances even
                // if that request later returns nothing.
                currentPage++;
                getData();
            }
        });
        adapter.setOnItemClickListener(new YotoOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes searchResult directly because the adapter holds the same list,
                // and the raw LinkedTreeMap row is passed on to the details screen.
                NeedDetailsActivity.actionStart(context, searchResult.get(position));
            }
        });
    }


    /**
     * 根据keyword 搜索
     */

    private void searchKeyword() {
        addKeywordToRecentSearch();
        // Writes the recent list on every search, including when addKeywordToRecentSearch created
        // a fresh list without saving it.
        PreferencesUtils.putString("recent_search", new Gson().toJson(recentSearchTag));
        refreshLayout.setVisibility(View.VISIBLE);
        reQuickSearch.setVisibility(View.GONE);
        // Callers set keyword and currentPage before this point, so the request fetches the first
        // page into an emptied list.
        searchResult.clear();
        getData();
    }

    @Override
    protected void loadData() {
        // Fills both tag clouds when the screen loads.
        showHotSearchTag();
        showRecentTag();
    }


    private void getData() {
        HttpMethods.getInstance().managerSearch(
                new ProgressSubscriber(new SubscriberOnNextListener<HttpResult<ArrayList<LinkedTreeMap>>>() {
                    @Override
                    public void onNext(HttpResult<ArrayList<LinkedTreeMap>> res) {
                        // Status "0" is treated as success; any other status leaves the list
                        // unchanged and shows nothing here. Each request passes currentPage with a
                        // size argument of 6.
                        if (res.getStatus().equals("0")) {
                            refreshLayout.setVisibility(View.VISIBLE);
                            searchResult.addAll(res.getData());
                            adapter.notifyDataSetChanged();
                        }
                    }
                }, context), keyword, currentPage, 6);
    }

    /**
     * 显示热搜
     */

    private void showHotSearchTag() {
        // Asks managerSearch with an empty keyword, page 1 and size 6, and turns each returned
        // item's "arrivalCity" value into a hot tag; repeated cities stay repeated.
        HttpMethods.getInstance().managerSearch(
                new ProgressSubscriber(new SubscriberOnNextListener<HttpResult<ArrayList<LinkedTreeMap>>>() {
                    @Override
                    public void onNext(HttpResult<ArrayList<LinkedTreeMap>> res) {
                        if (res.getStatus().equals("0")) {
                            ArrayList<LinkedTreeMap> needs = res.getData();
                            hotSearchTag.clear();
                            for (int i = 0; i < needs.size(); i++) {
                                hotSearchTag.add(needs.get(i).get("arrivalCity").toString());
                            }
                            if (hotSearchTag != null) {
                                showFlowLayout();
                            }
                        }
                    }
                }, context), "", 1, 6);
    }

    /**
     * 显示热搜
     */

    private void showFlowLayout() {
        // TagAdapter takes an array, so the tags are copied, and a new adapter replaces whatever
        // the hot cloud showed before.
        String[] tags = hotSearchTag.toArray(new String[hotSearchTag.size()]);
        flowHotSearch.setAdapter(new TagAdapter<String>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(context)
                        .inflate(R.layout.item_hot_search, flowHotSearch, false);
                tv.setText(s);
                return tv;
            }
        });
    }

    /**
     * 显示最近搜索tag
     */

    private void showRecentTag() {
        // Re-reads the saved JSON each time and replaces the in-memory list; with the "" default,
        // Gson yields null, so the recent cloud is left as it was.
        recentSearchTag = new Gson().fromJson(PreferencesUtils.getString("recent_search", ""), new TypeToken<ArrayList<String>>() {
        }.getType());
        if (recentSearchTag != null) {
            String[] tags = recentSearchTag.toArray(new String[recentSearchTag.size()]);
            flowRecentSearch.setAdapter(new TagAdapter<String>(tags) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tv = (TextView) LayoutInflater.from(context)
                            .inflate(R.layout.item_hot_search, flowRecentSearch, false);
                    tv.setText(s);
                    return tv;
                }
            });
        }
    }

    /**
     * The cancel button closes the screen.
     */
    @OnClick(R.id.text_cancel)
    public void clickCancel() {
        finish();
    }

    @OnClick(R.id.text_clear)
    public void clickClear() {
        // Clears the list in memory, then saves it; if the list is null, Gson writes "null", which
        // showRecentTag reads back as null.
        if (recentSearchTag != null) {
            recentSearchTag.clear();
        }
        PreferencesUtils.putString("recent_search", new Gson().toJson(recentSearchTag));
        if (recentSearchTag != null) {
            // Rebinding with an empty array empties the recent cloud on screen.
            String[] tags = recentSearchTag.toArray(new String[recentSearchTag.size()]);
            flowRecentSearch.setAdapter(new TagAdapter<String>(tags) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tv = (TextView) LayoutInflater.from(context)
                            .inflate(R.layout.item_hot_search, flowRecentSearch, false);
                    tv.setText(s);
                    return tv;
                }
            });
        }
    }
}
