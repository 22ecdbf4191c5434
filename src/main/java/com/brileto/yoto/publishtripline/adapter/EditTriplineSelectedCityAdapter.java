/*
 * Each row shows one string from the caller's list. A tap on a row's delete mark is passed on as
 * that row's position through OnDeleteItemClickListener; when no listener is set, the tap is
 * ignored.
 */
package com.brileto.yoto.publishtripline.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brileto.yoto.R;

import java.util.ArrayList;

/**
 * The cities picked for the day being edited, one chip each with a delete mark. Removing the
 * city is left to the listener.
 */
public class EditTriplineSelectedCityAdapter extends RecyclerView.Adapter<EditTriplineSelectedCityAdapter.MyViewHolder> {
    /**
     * May be null, in which case the list shows no rows.
     */
    private ArrayList<String> datas;
    private OnDeleteItemClickListener onDeleteItemClickListener;

    /**
     * Keeps the given list itself, so the caller changes it in place and then notifies.
     */
    public EditTriplineSelectedCityAdapter(ArrayList<String> datas) {
        this.datas = datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_edit_tripline_selected_city, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.textCity.setText(datas.get(position));
        // Each bind replaces the row's previous listener, and position is the value captured at
        // bind time. It stays correct only if the owner rebinds after each removal, for example
        // with notifyDataSetChanged.
        holder.textDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeleteItemClickListener != null)
                    onDeleteItemClickListener.itemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return datas != null ? datas.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_city)
        TextView textCity;
        @BindView(R.id.text_delete)
        TextView textDelete;

        public MyViewHolder(View view) {
            super(view);
            // Fills textCity and textDelete from the row's own layout.
            ButterKnife.bind(this, view);
        }
    }

    public interface OnDeleteItemClickListener {
        void itemClick(int position);
    }

    public void setOnDeleteItemClickListener(OnDeleteItemClickListener onDeleteItemClickListener) {
        this.onDeleteItemClickListener = onDeleteItemClickListener;
    }
}
