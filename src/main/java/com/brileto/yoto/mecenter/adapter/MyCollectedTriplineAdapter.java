/*
 * Feeds a swipe-menu list of collected trip lines, where each entry's "tripLine" map supplies the
 * title, subtitle, price and first picture of a row. The base adapter takes the row view from
 * onCreateContentView and wraps it with onCompatCreateViewHolder. onBindViewHolder fills the row
 * and hooks the row and delete areas to the item and delete listeners, which are read only when a
 * click happens.
 */
package com.brileto.yoto.mecenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.internal.LinkedTreeMap;
import com.brileto.yoto.R;
import com.brileto.yoto.entity.YotoOnDeleteClickListener;
import com.brileto.yoto.entity.YotoOnItemClickListener;
import com.brileto.yoto.view.swiperecyclerview.SwipeMenuAdapter;

import java.util.List;

public class MyCollectedTriplineAdapter extends SwipeMenuAdapter<MyCollectedTriplineAdapter.DefaultViewHolder>{

    private List<LinkedTreeMap> collections;
    private Context context;
    private YotoOnItemClickListener yotoOnItemClickListener;
    private YotoOnDeleteClickListener onDeleteClickListener;

    public MyCollectedTriplineAdapter(List<LinkedTreeMap> collections, Context context) {
        this.collections = collections;
        this.context = context;
    }

    /**
     * Replaces the list reference only; the caller must notify the adapter for rows to be redrawn.
     */
    public void setDatas(List<LinkedTreeMap> collections) {
        this.collections = collections;
    }

    @Override
    public int getItemCount() {
        return collections == null? 0 : collections.size();
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_collection_tripline, parent, false);
    }

    @Override
    public DefaultViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        return new DefaultViewHolder(realContentView);
    }

    @Override
    public void onBindViewHolder(DefaultViewHolder holder, final int position) {
        // Each entry must hold a "tripLine" map, or bean is null and the next get throws.
        LinkedTreeMap bean = (LinkedTreeMap) collections.get(position).get("tripLine");
        if(bean.get("title") != null){
            holder.textTitle.setText((String)bean.get("title"));
        }
        if(bean.get("mark") != null){
            holder.textSubtitle.setText((String)bean.get("mark"));
        }
        // The price must be a Double. doubleValue keeps the fraction, so 1200 parsed as 1200.0
        // shows as "1200.0" inside the pay_money format string.
        if(bean.get("price") != null){
            Double price = (Double) bean.get("price");
            holder.textMoney.setText(String.format(context.getString(R.string.pay_money), "" + price.doubleValue()));
        }
        // picture is a comma-separated list and only the first item is shown: "a.jpg,b.jpg" loads
        // the media host prefix plus "a.jpg". No "http" check is made here, so the value is always
        // treated as a path.
        String pics = (String) bean.get("picture");
        if(pics != null){
            Glide.with(context).load("http://media-bucket.example/" + pics.split(",")[0]).into(holder.tripImage);
        }

        // Clicks report the position captured at this bind; with no listener set they do nothing.
        holder.reItemContent.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                if(yotoOnItemClickListener != null){
                    yotoOnItemClickListener.onItemClick(view, position);
                }
            }
        });
        holder.liDeleteItem.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                if(onDeleteClickListener != null){
                    onDeleteClickListener.onClickDelete(view, position);
                }
            }
        });
    }

    public void setOnItemClickListener(YotoOnItemClickListener yotoOnItemClickListener) {
        this.yotoOnItemClickListener = yotoOnItemClickListener;
    }

    public void setOnDeleteClickListener(YotoOnDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    /**
     * Its ButterKnife.bind call fills the six annotated fields from the row view.
     */
    static class DefaultViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.trip_image)
        ImageView tripImage;
        @BindView(R.id.text_money)
        TextView textMoney;
        @BindView(R.id.text_title)
        TextView textTitle;
        @BindView(R.id.text_subtitle)
        TextView textSubtitle;
        @BindView(R.id.li_delete_item)
        LinearLayout liDeleteItem;
        @BindView(R.id.re_item_content)
        RelativeLayout reItemContent;

        public DefaultViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
