/*
 * Feeds a list of AreaBean entries to a RecyclerView, one text row per entry, and reports row taps
 * by position to an optional listener. The caller owns the list: it hands it over through setData,
 * changes the beans' selection flags and notifies the adapter itself. Each bind reads isSelected
 * afresh, so a notify is enough to move the highlight.
 */
package com.brileto.yoto.reserveline.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brileto.yoto.R;
import com.brileto.yoto.entity.AreaBean;

import java.util.ArrayList;

/**
 * One column of the area picker (province, city or district). The selected entry is drawn in the
 * primary colour on white; the others in dark grey on light grey.
 */
public class AreaAdapter extends RecyclerView.Adapter<AreaAdapter.MyViewHolder> {
    /**
     * Taken from the parent in onCreateViewHolder and used by onBindViewHolder to resolve the
     * primary colour, so it is set before any bind runs.
     */
    private Context context;
    private ArrayList<AreaBean> datas;
    private OnItemClickListener onItemClickListener;

    /**
     * Keeps the given list itself, so the caller changes it in place and then notifies.
     */
    public void setData(ArrayList<AreaBean> datas) {
        this.datas = datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new MyViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_area, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        AreaBean bean = datas.get(position);
        holder.textArea.setText(bean.getAreaName());
        if (bean.isSelected()) {
            holder.textArea.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            holder.textArea.setBackgroundColor(Color.WHITE);
        } else {
            holder.textArea.setTextColor(0xFF333333);
            holder.textArea.setBackgroundColor(0xFFF5F5F5);
        }
        // The listener is replaced on each bind, so a recycled row reports the position it was
        // last bound to; taps are dropped while no listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.itemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setData is called.
        return datas != null ? datas.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_area)
        TextView textArea;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        void itemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
