/*
 * Lists the user's trip invoices from the server, lets the user select rows one at a time or all
 * at once, and shows the selected count and a whole-number total. The next step passes the
 * selected order numbers to ReceiptEditActivity. Each row is a Gson LinkedTreeMap, and its
 * selection is stored in the map under "selected" as the string "true" or "false".
 * initViewsAndEvents builds the adapter over the same invoices list that getDataFromeServer later
 * fills.
 */
package com.brileto.yoto.receiptandbank.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.brileto.yoto.utils.ToastUtils;
import com.brileto.yoto.view.InvoiceDescriptionDialog;

import java.util.ArrayList;

public class ReceiptActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.title_layout)
    CustomerToolbar titleLayout;
    @BindView(R.id.text_invoice_history)
    TextView textInvoiceHistory;
    @BindView(R.id.text_invoice_description)
    TextView textInvoiceDescription;
    @BindView(R.id.recy_invoice)
    RecyclerView recyInvoice;
    @BindView(R.id.text_selected_number)
    TextView textSelectedNumber;
    @BindView(R.id.image_select_all)
    ImageView imageSelectAll;
    @BindView(R.id.text_sum_money)
    TextView textSumMoney;
    @BindView(R.id.btn_next_step)
    Button btnNextStep;
    private Context context;
    /**
     * The adapter holds this same list, so it must be changed in place with clear and addAll,
     * never reassigned.
     */
    private ArrayList<LinkedTreeMap> invoices = new ArrayList<>();
    private ReceiptTriplineAdapter adapter;
    /**
     * Page sent with each request: page 1 replaces the list and any later page appends to it.
     */
    private int currentPage = 1;
    /**
     * Whole-number total of the selected prices; totalPrice only gathers the sum during
     * select-all.
     */
    private int sumMoney = 0;
    private double totalPrice = 0;
    /**
     * Number of rows currently marked "true".
     */
    private int totalCount = 0;
    private boolean selectedAll = false;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_inv;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        context = this;
        initRecyView();
        titleLayout.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleLayout.setTitle("行程发票");
        imageSelectAll.setOnClickListener(this);
        textInvoiceHistory.setOnClickListener(this);
        textInvoiceDescription.setOnClickListener(this);
        btnNextStep.setOnClickListener(this);
    }

    private void initRecyView() {
        recyInvoice.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new ReceiptTriplineAdapter(invoices, context, true);
        adapter.setOnSelecteClickListener(new ReceiptTriplineAdapter.OnSelecteClickListener() {
            @Override
            public void clickItem(View view, int position) {
                LinkedTreeMap item = invoices.get(position);
                LinkedTreeMap tripLine = (LinkedTreeMap) item.get("tripLine");
                // Rows without a tripLine ignore taps completely.
                if (tripLine != null) {
                    // A missing key counts as not selected.
                    if (item.get("selected") == null || item.get("selected").toString().equals("false")) {
                        item.put("selected", "true");
                        // Gson reads the price as a Double, and each row's price is cut to an int.
                        // For example, 99.9 adds 99, and deselecting subtracts the same 99, so the
                        // total comes back exactly.
                        sumMoney += ((Double) tripLine.get("price")).intValue();
                        totalCount++;
                        // Selecting the last unselected row switches the select-all icon on.
                        if (totalCount == invoices.size()) {
                            imageSelectAll.setBackgroundResource(R.mipmap.select);
                            selectedAll = true;
                        }
                    } else {
                        item.put("selected", "false");
                        sumMoney -= ((Double) tripLine.get("price")).intValue();
                        totalCount--;
                        if (selectedAll) {
                            selectedAll = false;
                        }
                    }
                    // Redraws only the tapped row so the adapter shows its new "selected" value.
                    adapter.notifyItemChanged(position);
                    textSelectedNumber.setText("" + totalCount);
                    textSumMoney.setText(String.format(getResources().getString(R.string.pay_money), "" + sumMoney));
                }
            }
        });
        recyInvoice.setAdapter(adapter);
    }

    /**
     * Toggles every row. Selecting sums only rows with a tripLine but counts every row. Each price is
     * truncated on its own, as a row tap does, e.g. 99.9 + 50.5 gives 149.
     */
    public void onClickSelectAll() {
        totalCount = 0;
        totalPrice = 0;
        // When every row is already selected, the toggle clears all of them and resets the total
        // to 0.
        if (selectedAll) {
            for (int i = 0; i < invoices.size(); i++) {
                invoices.get(i).put("selected", "false");
            }
            sumMoney = 0;
            selectedAll = false;
            adapter.notifyDataSetChanged();
        } else {
            for (int i = 0; i < invoices.size(); i++) {
                invoices.get(i).put("selected", "true");
                totalCount++;
                if (invoices.get(i).get("tripLine") != null) {
                    // The price is truncated before it is added, so the total matches the one
                    // built by single taps.
                    totalPrice += ((Double) ((LinkedTreeMap) invoices.get(i).get("tripLine")).get("price")).intValue();
                }
            }
            sumMoney = (int) totalPrice;
            selectedAll = true;
            adapter.notifyDataSetChanged();
        }
        textSelectedNumber.setText("" + totalCount);
        textSumMoney.setText(String.format(getResources().getString(R.string.pay_money), "" + sumMoney));
    }

    private void getDataFromeServer() {
        HttpMethods.getInstance().getInvoices(new ProgressSubscriber<>(new SubscriberOnNextListener<HttpResult<ArrayList<LinkedTreeMap>>>() {
            @Override
            public void onNext(HttpResult<ArrayList<LinkedTreeMap>> res) {
                if (res.getStatus().equals("0")) {
                    if (currentPage == 1) {
                        invoices.clear();
                        invoices.addAll(res.getData());
                        // Page 1 replaces all rows, so a full redraw is needed.
                        adapter.notifyDataSetChanged();
                    } else {
                        invoices.addAll(res.getData());
                        // The insert start assumes each earlier page held 6 rows; for example,
                        // page 3 starts at index 12.
                        adapter.notifyItemRangeInserted((currentPage - 1) * 6, res.getData().size());
                    }
                } else {
                    // Any status other than "0" shows a message and leaves the list unchanged.
                    ToastUtils.showToast(context, "服务器不在家");
                }
            }
        }, context), currentPage, 6);
    }

    @Override
    protected void loadData() {
        getDataFromeServer();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_invoice_history:
                startActivity(new Intent(context, ReceiptHistoryActivity.class));
                // Finishing here means Back from the history screen does not return to this list.
                this.finish();
                break;
            case R.id.text_invoice_description:
                InvoiceDescriptionDialog dialog = new InvoiceDescriptionDialog(context);
                dialog.show();
                break;
            case R.id.image_select_all:
                onClickSelectAll();
                break;
            case R.id.btn_next_step:
                if (totalCount == 0) {
                    // Asks the user to select a trip first and stays on this screen.
                    ToastUtils.showToast(context, "请先选择要开发票的行程");
                } else {
                    Intent intent = new Intent(context, ReceiptEditActivity.class);
                    String orderId = "";
                    int length = invoices.size();
                    for (int i = 0; i < length; i++) {
                        if (invoices.get(i).get("selected") != null && invoices.get(i).get("selected").toString().equals("true")) {
                            // Collects "orderNo,orderNo,"; for example, orders A and B give
                            // "A,B,".
                            orderId += invoices.get(i).get("orderNo").toString() + ",";
                        }
                    }
                    // Drops the trailing comma, so "A,B," becomes "A,B".
                    orderId = orderId.substring(0, orderId.length() - 1);
                    intent.putExtra("orderId", orderId);
                    startActivity(intent);
                }

                break;
            default:
                break;
        }
    }
}
