/*
 * Shows deposit history records in a RecyclerView, each record a Gson LinkedTreeMap.
 * onCreateViewHolder inflates a row and binds its four text views. onBindViewHolder reads
 * historyType, historyCount, createTime and payType from the map at that position and writes them
 * into the row. The list passed to the constructor is kept by reference, not copied.
 */
package com.brileto.yoto.creditaccount.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.internal.LinkedTreeMap;
import com.brileto.yoto.R;
import com.brileto.yoto.utils.CalendarUtil;

import java.util.ArrayList;

public class DepositDetailAdapter extends RecyclerView.Adapter<DepositDetailAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<LinkedTreeMap> datas;
    public DepositDetailAdapter(Context context, ArrayList<LinkedTreeMap> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent's context replaces the constructor's, so inflation uses the RecyclerView's
        // own context.
        context = parent.getContext();
        View v = LayoutInflater.from(context).inflate(R.layout.item_deposit_detail, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Gson parses JSON numbers into Double, which is why the count and the time are cast to
        // Double, while historyType must be a String or the cast throws.
        LinkedTreeMap history = datas.get(position);
        // Types 1 and 2 share one label. A missing or other value shows no status.
        holder.itemMoneyState.setText("");
        if (history.get("historyType")!=null){
            String historyType = (String) history.get("historyType");
            if (historyType.equals("1")||historyType.equals("2")){
                holder.itemMoneyState.setText("付款成功");
            }else if (historyType.equals("3")){
                holder.itemMoneyState.setText("扣除押金");
            }else if (historyType.equals("4")){
                holder.itemMoneyState.setText("退款成功");
            }
        }
        // Double.toString formats the amount, so a count of 50 shows as "50.0".
        if (history.get("historyCount")!=null){
            Double money = (Double) history.get("historyCount");
            holder.itemMoney.setText(money.toString());
        }
        // A null createTime leaves the row's time text unchanged.
        if (history.get("createTime")!=null){
            holder.itemTime.setText(CalendarUtil.getYearMonthDay((Double)history.get("createTime")));
        }
        if (history.get("payType")!=null){
            // toString accepts whatever type Gson produced, so a numeric payType of 1 shows as
            // "1.0".
            String payType = history.get("payType").toString();
            holder.itemPay.setText(payType);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so onBindViewHolder is never reached with a null
        // datas.
        return (datas != null && datas.size() > 0) ? datas.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_money_state)
        TextView itemMoneyState;
        @BindView(R.id.item_money)
        TextView itemMoney;
        @BindView(R.id.item_time)
        TextView itemTime;
        @BindView(R.id.item_pay)
        TextView itemPay;
        public MyViewHolder(View view) {
            super(view);
            // Fills the annotated fields from this row view. The returned Unbinder is discarded,
            // so the fields stay set for the holder's life.
            ButterKnife.bind(this, view);
        }
    }
}
