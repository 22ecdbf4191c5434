/*
 * Lists pay items beside their amounts in a RecyclerView, taking both from comma-separated
 * strings. The constructor splits each string once. The row count follows the item list, and each
 * row shows the item and the number at the same index. Rows are filled only when both lists have
 * the same length.
 */
package com.brileto.yoto.linedetail.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brileto.yoto.R;

public class PrepareMoneyDetailAdapter extends RecyclerView.Adapter<PrepareMoneyDetailAdapter.MyViewHolder> {

    // 要展示的数据
    private String[] items;
    private String[] numbers;
    private Context context;

    /**
     * A null string leaves its array null, which the count and bind checks treat as no data.
     * Example: "meal,ticket" and "30,50" give two rows, meal/30 and ticket/50.
     */
    public PrepareMoneyDetailAdapter(String payItem, String payNumber) {
        if (payItem != null) {
            items = payItem.split(",");
        }
        if (payNumber != null) {
            numbers = payNumber.split(",");
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_prepare_money_detail, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // If the lengths differ, for example three items but two numbers, no row is filled at all,
        // so numbers[position] is never read past its end. The rows are still counted and shown,
        // but left unfilled.
        if (items != null && items.length > 0 && numbers != null && numbers.length > 0 && items.length == numbers.length) {
            holder.payItem.setText(items[position]);
            holder.payNumber.setText(numbers[position]);
        }
    }

    @Override
    public int getItemCount() {
        // Only items sets the row count; numbers decides just whether the rows get filled.
        return (items != null && items.length > 0) ? items.length : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pay_item)
        TextView payItem;
        @BindView(R.id.pay_number)
        TextView payNumber;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills payItem and payNumber from itemView by their R.id values.
            ButterKnife.bind(this, itemView);
        }
    }
}
