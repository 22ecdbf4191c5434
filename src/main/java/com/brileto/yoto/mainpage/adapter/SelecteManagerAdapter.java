/*
 * The constructor keeps the given list of grab maps by reference, and getItemCount and
 * onBindViewHolder read it directly. Each row reads the supplier's name, rating and photo and the
 * trip line's price from the nested maps. Row clicks reach an optional listener with the bound
 * position.
 */
package com.brileto.yoto.mainpage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.internal.LinkedTreeMap;
import com.brileto.yoto.R;
import com.brileto.yoto.entity.YotoOnItemClickListener;
import com.brileto.yoto.mainpage.view.MyRatingBar;
import com.brileto.yoto.view.RoundImageView;

import java.util.ArrayList;

/**
 * The managers who answered a request: one row per grab, showing the manager from its nested
 * "supplier" map and the price of the trip line the manager offered from "tripLine".
 */
public class SelecteManagerAdapter extends RecyclerView.Adapter<SelecteManagerAdapter.MyViewHolder> {
    private Context context;
    /**
     * May be null if the constructor got null; getItemCount then reports zero rows.
     */
    private ArrayList<LinkedTreeMap> datas;
    private YotoOnItemClickListener mOnItemClickListener = null;

    /**
     * Keeps the given list itself, so the caller changes it in place and then notifies.
     */
    public SelecteManagerAdapter(ArrayList<LinkedTreeMap> datas) {
        this.datas = datas;
    }

    public void setOnItemClickListener(YotoOnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_selecte_manager, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        LinkedTreeMap bean = datas.get(position);
        LinkedTreeMap supplier = (LinkedTreeMap) bean.get("supplier");
        LinkedTreeMap tripLine = (LinkedTreeMap) bean.get("tripLine");
        // Holders are recycled, so name, photo and stars are reset first; without this, a row
        // whose supplier lacks a key would keep the previous row's value.
        holder.textName.setText("");
        holder.imagePhoto.setImageDrawable(null);
        holder.ratingBar.setStar(0);
        if (supplier != null) {
            if (supplier.get("name") != null) {
                holder.textName.setText(supplier.get("name").toString());
            }
            if (supplier.get("reputation") != null) {
                // Gson reads untyped numbers as Double, hence the cast before narrowing to float.
                holder.ratingBar.setStar(((Double) supplier.get("reputation")).floatValue());
            }
            if (supplier.get("photo") != null) {
                String photo = supplier.get("photo").toString();
                // A photo containing "http" is used as a full URL; any other value is a path under
                // the image host.
                if (photo.contains("http")) {
                    Glide.with(context).load(photo).into(holder.imagePhoto);
                } else {
                    Glide.with(context).load("http://images.example/" + photo).into(holder.imagePhoto);
                }
            }
        }
        // Both the tripLine map and its price are needed; 99.5 shows as "99.5" inside the trip_pay
        // format, and otherwise the text is cleared.
        if (tripLine != null && tripLine.get("price") != null) {
            holder.textPrice.setText(String.format(context.getResources().getString(R.string.trip_pay), "" + ((Double) tripLine.get("price")).floatValue()));
        } else {
            holder.textPrice.setText("");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so setting it after binding still takes
                // effect.
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onItemClick(view, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reads as empty instead of failing.
        return datas != null ? datas.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_photo)
        RoundImageView imagePhoto;
        @BindView(R.id.text_name)
        TextView textName;
        @BindView(R.id.rating_star)
        MyRatingBar ratingBar;
        @BindView(R.id.text_price)
        TextView textPrice;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
