/*
 * RecyclerView adapter that lists PersonNumberBean choices, drawing each as a label whose colours
 * show whether its bean is selected. The selection state lives in the beans: the adapter only
 * reads it and reports taps by position through OnItemClickListener. To make the colours change,
 * the listener's owner must update the beans and then call setData or a notify method.
 */
package com.brileto.yoto.reserveline.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brileto.yoto.R;
import com.brileto.yoto.entity.PersonNumberBean;

import java.util.ArrayList;

/**
 * description：选择人数
 */

public class PeopleNumberAdapter extends RecyclerView.Adapter<PeopleNumberAdapter.MyViewHolder> {
    /**
     * Resolved in onCreateViewHolder from the parent's context, so they are set before any
     * onBindViewHolder call uses them.
     */
    private int greenColor;
    private int whiteColor;
    private Context context;
    private OnItemClickListener onItemClickListener;
    private ArrayList<PersonNumberBean> datas;

    /**
     * The list is kept by reference and must not be null, because getItemCount calls size on it.
     */
    public PeopleNumberAdapter(ArrayList<PersonNumberBean> datas) {
        this.datas = datas;
    }

    public void setData(ArrayList<PersonNumberBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        greenColor = context.getResources().getColor(R.color.colorPrimary);
        whiteColor = context.getResources().getColor(R.color.color_white);
        return new MyViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_people_number, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        PersonNumberBean bean = datas.get(position);
        // A selected bean gets white text on a colorPrimary background; an unselected bean gets
        // the reverse.
        if (bean.isSelected()) {
            holder.number.setTextColor(whiteColor);
            holder.number.setBackgroundColor(greenColor);
        } else {
            holder.number.setTextColor(greenColor);
            holder.number.setBackgroundColor(whiteColor);
        }
        holder.number.setText(bean.getNumber());
        // Each bind attaches a new listener that captures the position it was bound at. A tap does
        // nothing while no OnItemClickListener is set.
        holder.number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.itemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * The constructor's ButterKnife.bind call fills number through the matching ViewBinding class.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_number)
        TextView number;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    public interface OnItemClickListener {
        void itemClick(int position);
    }

    /**
     * Can be set or replaced at any time, since the bound click listeners read this field only
     * when a tap happens.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


}
