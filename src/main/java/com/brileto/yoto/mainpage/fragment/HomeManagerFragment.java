/*
 * Shows a two-column grid of rows fetched page by page from the server, and lets the user open a
 * row or mark it as collected. Pull-to-refresh resets the page to 1 and load-more moves to the
 * next page. Both then call getDataFromNet, whose reply replaces the list on page 1 and appends to
 * it otherwise. The datas list is shared by the listeners and the adapter, and each change to it
 * is followed by an adapter notify call. The context field is set in getContentViewLayoutId, and
 * the later code reads it from there.
 */
package com.brileto.yoto.mainpage.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.google.gson.internal.LinkedTreeMap;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.brileto.yoto.R;
import com.brileto.yoto.entity.HttpResult;
import com.brileto.yoto.entity.YotoOnCollectClickListener;
import com.brileto.yoto.entity.YotoOnItemClickListener;
import com.brileto.yoto.httputils.HttpMethods;
import com.brileto.yoto.httputils.ProgressSubscriber;
import com.brileto.yoto.httputils.SubscriberOnNextListener;
import com.brileto.yoto.mainpage.AppContext;
import com.brileto.yoto.mainpage.adapter.HomeManagerFallAdapter;
import com.brileto.yoto.manager.activity.ManagerCenterActivity;
import com.brileto.yoto.mecenter.activity.LoginRegisterActivity;
import com.brileto.yoto.utils.LogUtils;

import java.util.ArrayList;

public class HomeManagerFragment extends BaseFragment {
    @BindView(R.id.recy_managers)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;

    private Context context;
    private HomeManagerFallAdapter adapter;
    /**
     * Rows as parsed JSON maps, read by key ("id", "name", "isCollected").
     */
    private ArrayList<LinkedTreeMap> datas = new ArrayList<>();
    /**
     * Pages count from 1; pageSize is sent with every request as the number of rows wanted.
     */
    private int pageIndex = 1, pageSize = 10;

    public static HomeManagerFragment newInstance() {
        Bundle args = new Bundle();
        HomeManagerFragment fragment = new HomeManagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutId() {
        context = getContext();
        return R.layout.fragment_home_manager;
    }

    @Override
    protected void initViewsAndEvents() {
        // Two spans in a vertical grid, so rows fill left then right before moving down.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2, LinearLayoutManager.VERTICAL, false));
        adapter = new HomeManagerFallAdapter(datas);
        recyclerView.setAdapter(adapter);

        // Sizes the refresh layout to the full display in pixels.
        ViewGroup.LayoutParams layoutParams = refresh_layout.getLayoutParams();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        layoutParams.width = dm.widthPixels;
        layoutParams.height = dm.heightPixels;
        refresh_layout.setLayoutParams(layoutParams);

        refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Closes the refresh indicator at once, so it does not wait for the network reply.
                refreshlayout.finishRefresh(0);
                LogUtils.e("refresh");
                // Going back to page 1 makes the reply replace the whole list.
                pageIndex = 1;
                getDataFromNet();
            }
        });
        refresh_layout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadmore(0);
                LogUtils.e("more");
                // For example, after page 2 this asks for page 3, and the reply is appended.
                pageIndex++;
                getDataFromNet();
            }
        });

        adapter.setOnItemClickListener(new YotoOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Stays null when the row has no flag, and is passed on as null.
                String isCollected = null;
                if(datas.get(position).get("isCollected") != null) {
                    isCollected = datas.get(position).get("isCollected").toString();
                }

                // The id and name are read with toString, so each row is expected to carry both.
                ManagerCenterActivity.actionStart(context, datas.get(position).get("id").toString(), datas.get(position).get("name").toString(), isCollected);
            }
        });

        setOnClickCollectListener();
        getDataFromNet();
    }

    private void setOnClickCollectListener(){
        adapter.setOnCollectClickListener(new YotoOnCollectClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // Without a logged-in user the login screen opens and no request is sent.
                if(AppContext.getInstance().getUserBean() == null) {
                    startActivity(new Intent(context, LoginRegisterActivity.class));
                    return;
                }

                // A missing value or one starting with "0" sends a collect request; every other
                // value sends a delete.
                final LinkedTreeMap bean = datas.get(position);
                if(bean.get("isCollected") == null || bean.get("isCollected").toString().startsWith("0")){
                    HttpMethods.getInstance().collectionManager(new ProgressSubscriber(new SubscriberOnNextListener<HttpResult<String>>() {
                        @Override
                        public void onNext(HttpResult<String> res) {
                            // Only status "0" changes the row; any other status leaves the flag
                            // and the view as they were.
                            if(res.getStatus().equals("0")){
                                // With "1" stored, the next click on this row sends a delete.
                                datas.get(position).put("isCollected", "1");
                                adapter.notifyItemChanged(position);
                            }
                        }
                    }, context), bean.get("id").toString());
                } else{
                    HttpMethods.getInstance().deleteColectedManager(new ProgressSubscriber(new SubscriberOnNextListener<HttpResult<String>>() {
                        @Override
                        public void onNext(HttpResult<String> res) {
                            if(res.getStatus().equals("0")){
                                // With "0" stored, the next click on this row sends a collect
                                // request again.
                                datas.get(position).put("isCollected", "0");
                                adapter.notifyItemChanged(position);
                            }
                        }
                    }, context), bean.get("id").toString());
                }
            }
        });
    }

    /**
     * Left empty; loading starts from initViewsAndEvents and the refresh listeners instead.
     */
    @Override
    protected void loadData() {

    }

    private void getDataFromNet() {
        // The answer is placed by the page it was asked for, not by pageIndex when it arrives.
        final int page = pageIndex;
        HttpMethods.getInstance().getManager(new ProgressSubscriber(new SubscriberOnNextListener<HttpResult<LinkedTreeMap>>() {

            @Override
            public void onNext(HttpResult<LinkedTreeMap> res) {
                if(res.getStatus().equals("0")){
                    // The page's rows sit under "rows" in the reply's data map.
                    ArrayList<LinkedTreeMap> data = (ArrayList<LinkedTreeMap>) res.getData().get("rows");
                    // For example, a refresh after 30 rows have loaded leaves only the 10 rows of
                    // page 1.
                    if(page == 1) {
                        datas.clear();
                        datas.addAll(data);
                        adapter.notifyDataSetChanged();
                    } else {
                        // An empty page adds nothing, so scrolling past the last page leaves the
                        // list unchanged.
                        if(data.size() > 0){
                            // new rows are appended after the current end of the list
                            int insertStart = datas.size();
                            datas.addAll(data);
                            // For example, with 10 rows shown and 10 arriving, positions 10
                            // through 19 are reported as inserted.
                            adapter.notifyItemRangeInserted(insertStart, data.size());
                        }
                    }
                }
            }
        }, context), page, pageSize);
    }

}
