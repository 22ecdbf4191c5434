/*
 * Lists the comments left on one manager, one page at a time, below a FlowLayout of tags.
 * initViewsAndEvents builds the adapter over the shared data list and asks for the first page.
 * Each pull-to-refresh asks for the next page and appends it. setManagerId must run before that
 * first request, since getData sends the id as it stands.
 */
package com.brileto.yoto.manager.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.google.gson.internal.LinkedTreeMap;
import com.brileto.yoto.R;
import com.brileto.yoto.entity.HttpResult;
import com.brileto.yoto.httputils.HttpMethods;
import com.brileto.yoto.httputils.ProgressSubscriber;
import com.brileto.yoto.httputils.SubscriberOnNextListener;
import com.brileto.yoto.mainpage.fragment.BaseFragment;
import com.brileto.yoto.manager.adapter.ManagerCommentAdapter;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;

public class ManagerEvaluateFragment extends BaseFragment {
    private String managerId;
    private int currentPage = 1;
    private int pageSize = 6;
    /**
     * Holds every comment loaded so far; the adapter shares this list, so notifyDataSetChanged
     * must follow each change to it.
     */
    private ArrayList<LinkedTreeMap> data = new ArrayList<>();
    private ArrayList<String> commmentHot = new ArrayList<>();
    private Context context;

    @BindView(R.id.flow_evaluation)
    FlowLayout flowEvaluation;
    @BindView(R.id.recy_user_evaluate)
    RecyclerView recyUserEvaluate;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.re_no_data_layout)
    RelativeLayout reNoData;
    @BindView(R.id.re_data_layout)
    RelativeLayout reDataLayout;

    private ManagerCommentAdapter commentAdapter;

    public static ManagerEvaluateFragment newInstance() {
        Bundle args = new Bundle();
        ManagerEvaluateFragment fragment = new ManagerEvaluateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutId() {
        context = getActivity();
        return R.layout.fragment_manager_evaluate;
    }

    @Override
    protected void initViewsAndEvents() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        commentAdapter = new ManagerCommentAdapter(context, data);
        recyUserEvaluate.setAdapter(commentAdapter);
        recyUserEvaluate.setLayoutManager(new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false));

        // This listener replaces the one set above, so a pull hides the spinner at once and then
        // requests the page held in currentPage.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshLayout.setRefreshing(false);
                getData();
            }
        });

        getData();
    }

    @Override
    protected void loadData() {

    }

    public void setManagerId(String managerId) {
        this.managerId = managerId;
    }

    private void getData() {
        // The request goes through a ProgressSubscriber built with context; onNext acts only when
        // the status is "0", and any other status leaves the page count and the list unchanged.
        HttpMethods.getInstance().getManagerComment(new ProgressSubscriber<>(new SubscriberOnNextListener<HttpResult<ArrayList<LinkedTreeMap>>>() {
            @Override
            public void onNext(HttpResult<ArrayList<LinkedTreeMap>> res) {
                if (res.getStatus().equals("0")) {
                    // An empty first page shows the no-data layout. Past the first page, the else
                    // branch runs even for an empty reply: with six per page, page 2 returning
                    // three comments appends them and moves currentPage to 3, and page 3 returning
                    // none still moves it to 4.
                    if (currentPage == 1 && res.getData().size() == 0) {
                        reNoData.setVisibility(View.VISIBLE);
                        reDataLayout.setVisibility(View.GONE);
                    } else {
                        reNoData.setVisibility(View.GONE);
                        reDataLayout.setVisibility(View.VISIBLE);
                        currentPage++;
                        data.addAll(res.getData());
                        commentAdapter.notifyDataSetChanged();
                    }
                }
            }
        }, context), managerId, currentPage, pageSize);
    }

}
