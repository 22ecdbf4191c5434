/*
 * Shows the trip lines of one invoice. initViewsAndEvents reads the "invoiceId" extra and sets the
 * title. loadData relies on that id to request the invoice, and on status "0" lists the invoice's
 * "detailList" entries through a ReceiptTriplineAdapter.
 */
package com.brileto.yoto.receiptandbank.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.internal.LinkedTreeMap;
import com.brileto.yoto.R;
import com.brileto.yoto.entity.HttpResult;
import com.brileto.yoto.httputils.HttpMethods;
import com.brileto.yoto.httputils.ProgressSubscriber;
import com.brileto.yoto.httputils.SubscriberOnNextListener;
import com.brileto.yoto.mainpage.app.BaseActivity;
import com.brileto.yoto.mainpage.view.CustomerToolbar;
import com.brileto.yoto.receiptandbank.adapter.ReceiptTriplineAdapter;

import java.util.ArrayList;

public class ReceiptTriplineActivity extends BaseActivity {

    @BindView(R.id.title_layout)
    CustomerToolbar titleLayout;
    @BindView(R.id.recycleview_id)
    RecyclerView recycleviewId;
    private Context context;
    private String invoiceId;
    private LinkedTreeMap invoice;
    private ReceiptTriplineAdapter adapter;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_invalltrip;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        context = this;
        // Stays null if the extra is absent, and is passed unchanged to the request.
        invoiceId = getIntent().getStringExtra("invoiceId");
        titleLayout.setTitle("所含行程");
    }

    @Override
    protected void loadData() {
        HttpMethods.getInstance().getInvoicesCardClickList(new ProgressSubscriber<HttpResult<LinkedTreeMap>>(
                new SubscriberOnNextListener<HttpResult<LinkedTreeMap>>() {
                    @Override
                    public void onNext(HttpResult<LinkedTreeMap> res) {
                        // Any other status returns without touching the list, so the RecyclerView
                        // stays empty with no adapter set.
                        if (res.getStatus().equals("0")) {
                            invoice = res.getData();
                            // Unchecked cast: the "detailList" value is expected to be a list of
                            // maps.
                            ArrayList<LinkedTreeMap> lines = (ArrayList<LinkedTreeMap>) invoice.get("detailList");
                            adapter = new ReceiptTriplineAdapter(lines, context, false);
                            // The layout manager is set only here, together with the adapter, so
                            // both depend on a successful response.
                            recycleviewId.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                            recycleviewId.setAdapter(adapter);
                        }
                    }
                }, context), invoiceId);
    }
}
