/*
 * Shows trip schemes, each a Gson LinkedTreeMap, as item_home_schema_fall rows with a title,
 * price, destinations, first picture and a collect icon. onCreateViewHolder saves the parent's
 * Context for onBindViewHolder's format strings and Glide loads. Text and image views change only
 * when their key is present, so recycled rows keep earlier values, but the collect icon's drawable
 * is chosen again on every bind. The icon's visibility is never set here, so it stays as the
 * layout defines it. Taps on the row and on the icon go to two listeners set through setters, with
 * the bound position.
 */
package com.brileto.yoto.mainpage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.internal.LinkedTreeMap;
import com.brileto.yoto.R;
import com.brileto.yoto.entity.YotoOnCollectClickListener;
import com.brileto.yoto.entity.YotoOnItemClickListener;

import java.util.ArrayList;

public class HomeSchemaFallAdapter extends RecyclerView.Adapter<HomeSchemaFallAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<LinkedTreeMap> datas;
    private YotoOnItemClickListener onItemClickListener;
    private YotoOnCollectClickListener onCollectClickListener;


    public HomeSchemaFallAdapter(ArrayList<LinkedTreeMap> datas) {
        this.datas = datas;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new MyViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home_schema_fall, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // A null entry skips all text and image updates, and its icon falls to the collected
        // drawable below.
        final LinkedTreeMap bean = datas.get(position);
        if (bean != null) {
            if (bean.get("title") != null) {
                holder.title.setText((String) bean.get("title"));
            }

            if (bean.get("price") != null) {
                // Double.toString keeps the decimal, so a price read as 99 is passed to trip_pay
                // as "99.0", unlike the float text HomeSchemaAdapter uses.
                holder.pay.setText(String.format(context.getResources().getString(R.string.trip_pay),
                        ((Double) bean.get("price")).toString()));
            }
            if (bean.get("arriveCity") != null) {
                holder.places.setText(((String) bean.get("arriveCity")).replace('-', '/'));
            }


            if (bean.get("picture") != null) {
                // Only the first name in the comma-separated picture list is loaded, with no
                // placeholder or error drawable set.
                Glide.with(context)
                        .load("http://images.example/" + bean.get("picture").toString().split(",")[0])
                        .into(holder.pic);
            }

        }
        // A value whose text starts with "0" ("0", or 0.0 as Gson reads a number) shows the
        // uncollected icon. Any other value, or a missing key or entry, shows the collected icon.
        if (bean != null && bean.get("isCollected") != null) {
            if (bean.get("isCollected").toString().startsWith("0")){
                holder.imageCollect.setBackgroundResource(R.drawable.icon_uncollected);
            }else{
                holder.imageCollect.setBackgroundResource(R.drawable.icon_collected);

            }
        }else {
            holder.imageCollect.setBackgroundResource(R.drawable.icon_collected);

        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, position);
                }
            }
        });


        // A new listener is set on every bind, so a tap reports the position of this holder's
        // latest bind.
        holder.imageCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCollectClickListener != null) {
                    onCollectClickListener.onItemClick(view, position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Expects a non-null list from the constructor.
        return datas.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_pic)
        ImageView pic;
        @BindView(R.id.text_title)
        TextView title;
        @BindView(R.id.text_pay)
        TextView pay;
        @BindView(R.id.text_places)
        TextView places;
        @BindView(R.id.image_collec)
        ImageView imageCollect;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    public void setOnItemClickListener(YotoOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnCollectClickListener(YotoOnCollectClickListener onCollectClickListener) {
        this.onCollectClickListener = onCollectClickListener;
    }
}
