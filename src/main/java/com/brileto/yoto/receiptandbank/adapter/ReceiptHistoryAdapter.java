/*
 * Shows a list of invoice records, each a Gson LinkedTreeMap, as card rows in a RecyclerView.
 * onCreateViewHolder inflates item_invhistory, and the ViewHolder binds and styles its card.
 * onBindViewHolder copies the time, status, amount and content keys of the map at that position
 * into the row's text views, and skips any key that is absent. Tapping a card opens
 * ReceiptDetailActivity with that record's id. The adapter holds the constructor's list by
 * reference, so changes to it appear once the adapter is notified.
 */
package com.brileto.yoto.receiptandbank.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.internal.LinkedTreeMap;
import com.brileto.yoto.R;
import com.brileto.yoto.receiptandbank.activity.ReceiptDetailActivity;
import com.brileto.yoto.utils.CalendarUtil;

import java.util.ArrayList;
import java.util.Calendar;

public class ReceiptHistoryAdapter extends RecyclerView.Adapter<ReceiptHistoryAdapter.ViewHolder> {
    private ArrayList<LinkedTreeMap> list;
    private Context context;
    private ReceiptTriplineAdapter.ViewHolder viewHolder;

    public ReceiptHistoryAdapter(ArrayList<LinkedTreeMap> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_invhistory, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final LinkedTreeMap invoice = list.get(position);
        // Gson parses JSON numbers into these maps as Double, hence the cast. The value is read as
        // epoch milliseconds: 1.5E12 becomes 1500000000000 ms, and longValue drops any fraction.
        if (invoice.get("createTime")!=null){
            Double createTime = (Double) invoice.get("createTime");
            //日历对象
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(createTime.longValue());
            holder.timeId.setText(CalendarUtil.getAllFieldFormatString(calendar));
        }
        if (invoice.get("invoiceStatus")!=null){
            String invStatus = invoice.get("invoiceStatus").toString();
            // Status 5 gives the green label, and any other number gives the red one.
            if (Integer.parseInt(invStatus) == 5){
                holder.stateId.setText("已开票");
                holder.stateId.setTextColor(Color.GREEN);
            }else{
                holder.stateId.setText("未开票");
                holder.stateId.setTextColor(Color.RED);
            }
        }
        if (invoice.get("writePrice")!=null){
            Double writePrice = (Double) invoice.get("writePrice");
            // Double.toString formats the amount, so 12.5 shows as ￥12.5 and 100 shows as ￥100.0.
            holder.moneyId.setText("￥"+writePrice.toString());
        }
        if (invoice.get("content")!=null){
            holder.invDetailsId.setText(invoice.get("content").toString());
        }

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The record's id is passed to the detail screen as a String extra under the key
                // cardid.
                Intent intent = new Intent(context, ReceiptDetailActivity.class);
                intent.putExtra("cardid",invoice.get("id").toString());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.time_id)
        TextView timeId;
        @BindView(R.id.state_id)
        TextView stateId;
        @BindView(R.id.money_id)
        TextView moneyId;
        @BindView(R.id.inv_details_id)
        TextView invDetailsId;
        @BindView(R.id.cardView)
        CardView cardView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // CardView takes these sizes in pixels. They are applied once per holder, not on every
            // bind.
            cardView.setRadius(8);//设置图片圆角的半径大小
            cardView.setCardElevation(8);//设置阴影部分大小
            cardView.setContentPadding(5,5,5,5);
        }
    }
}
