/*
 * Shows trip schemes, each a Gson LinkedTreeMap, as item_home_schema rows with a title, price,
 * destinations, first picture and a collect icon. onCreateViewHolder saves the parent's Context,
 * which onBindViewHolder uses for format strings and Glide loads. The showCollect flag, fixed at
 * construction, decides whether the collect icon is visible. Taps on the row and on the icon go to
 * two listeners with the bound position. Text and image views change only when their key is
 * present, so recycled rows keep older values, while the icon's drawable and visibility are reset
 * on every bind.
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

public class HomeSchemaAdapter extends RecyclerView.Adapter<HomeSchemaAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<LinkedTreeMap> datas;
    private YotoOnItemClickListener mOnItemClickListener = null;
    /**
     * Set only by the constructor; read on every bind to show or hide the collect icon.
     */
    private boolean showCollect;
    private YotoOnCollectClickListener onCollectClickListener;

    public void setOnItemClickListener(YotoOnItemClickListener listener) {
        mOnItemClickListener = listener;
    }


    public HomeSchemaAdapter(ArrayList<LinkedTreeMap> datas, boolean showCollect) {
        this.datas = datas;
        this.showCollect = showCollect;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_schema, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // A null entry skips all text and image updates, and its icon falls to the collected
        // drawable below.
        LinkedTreeMap bean = datas.get(position);
        if (bean != null) {
            if (bean.get("title") != null) {
                holder.title.setText((String) bean.get("title"));
            }

            if (bean.get("price") != null) {
                // The Double is narrowed to float and turned into text, so 99.5 is passed to
                // trip_pay as "99.5".
                holder.pay.setText(String.format(context.getResources().getString(R.string.trip_pay), "" + ((Double) bean.get("price")).floatValue()));
            }
            if (bean.get("arriveCity") != null) {
                // Hyphen-separated cities become slash-separated, e.g. "A-B" shows as "A/B".
                holder.places.setText(((String) bean.get("arriveCity")).replace('-', '/'));
            }


            if (bean.get("picture") != null) {
                // The picture value is a comma-separated list; only its first name is appended to
                // the base address. The placeholder shows while it loads and the error drawable if
                // loading fails.
                Glide.with(context)
                        .load("http://images.example/" + bean.get("picture").toString().split(",")[0])
                        .placeholder(R.drawable.pic_loading_ver)
                        .error(R.drawable.pic_fail_ver)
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
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, position);
                }
            }
        });
        // Visibility is set on every bind because a reused holder keeps whatever an earlier bind
        // left.
        if (showCollect){
            holder.imageCollect.setVisibility(View.VISIBLE);
        }else {
            holder.imageCollect.setVisibility(View.GONE);
        }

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
        // Unlike HomeOrderAdapter, this expects a non-null list from the constructor.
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

    public void setOnCollectClickListener(YotoOnCollectClickListener onCollectClickListener) {
        this.onCollectClickListener = onCollectClickListener;
    }

}
