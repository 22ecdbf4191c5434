/*
 * Shows a list of Gson-parsed maps as RecyclerView rows, each with a photo, name, star rating, up
 * to two tag labels and a collect icon. onCreateViewHolder inflates the row and keeps the parent's
 * Context, which onBindViewHolder later hands to Glide for the photo. onBindViewHolder reads each
 * row's map by key and resets the reused tag views. It also sets click handlers that report the
 * bound position to the item and collect listeners given through the two setters.
 */
package com.brileto.yoto.mainpage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.brileto.yoto.mainpage.view.MyRatingBar;

import java.util.ArrayList;

public class HomeManagerAdapter extends RecyclerView.Adapter<HomeManagerAdapter.MyViewHolder> {

    private YotoOnItemClickListener mOnItemClickListener = null;
    /**
     * Row data, stored as passed in; the keys read are tag, name, reputation, photo and
     * isCollected. When it is null, getItemCount reports zero rows.
     */
    private ArrayList<LinkedTreeMap> datas;
    /**
     * Taken from the parent in onCreateViewHolder, so it is set before any bind uses it for Glide.
     */
    private Context context;
    private YotoOnCollectClickListener onCollectClickListener;

    //配置监听器
    public void setOnItemClickListener(YotoOnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setOnCollectClickListener(YotoOnCollectClickListener onCollectClickListener) {
        this.onCollectClickListener = onCollectClickListener;
    }

    public HomeManagerAdapter(ArrayList<LinkedTreeMap> items) {
        datas = items;
    }

    /**
     * Leaves datas null, so the list shows no rows.
     */
    public HomeManagerAdapter() {
        super();
    }


    @Override
    public HomeManagerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_manager, parent, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.itemView.setTag(position);
        final LinkedTreeMap bean = datas.get(position);
        // The tag is a String of labels joined by dashes, and only the first two labels are shown.
        // For example, "quiet-cheap-new" gives tag1 "quiet" and tag2 "cheap".
        String tagString = (String) bean.get("tag");
        String[] tagline = new String[0];
        if (tagString != null)
            tagline = tagString.split("-");

        if (bean.get("name") != null)
            holder.name.setText(bean.get("name").toString());
        // Gson reads JSON numbers into a LinkedTreeMap as Double, hence the cast before the value
        // is passed as a float star count.
        if (bean.get("reputation") != null)
            holder.ratingBar.setStar(((Double) bean.get("reputation")).floatValue());
        if (bean.get("photo") != null) {
            // A photo value containing "http" is loaded as a full URL. Anything else, say "a.jpg",
            // is taken as a path on the asset host and gets its prefix.
            if (bean.get("photo").toString().contains("http"))
                Glide.with(context).load(bean.get("photo")).into(holder.pic);
            else
                Glide.with(context).load("http://assets.example/" + bean.get("photo")).into(holder.pic);
        }

        // 复用的 holder 先隐藏标签
        holder.tag1.setVisibility(View.GONE);
        holder.itag1.setVisibility(View.GONE);
        holder.tag2.setVisibility(View.GONE);
        holder.itag2.setVisibility(View.GONE);
        // An empty first label hides the first tag. For example, "-cheap" splits to "" and
        // "cheap", so only tag2 shows.
        if (tagline != null && tagline.length > 0 && !TextUtils.isEmpty(tagline[0])) {
            holder.tag1.setVisibility(View.VISIBLE);
            holder.itag1.setVisibility(View.VISIBLE);
            holder.tag1.setText(tagline[0]);
        }
        if (tagline != null && tagline.length > 1 && !TextUtils.isEmpty(tagline[1])) {
            holder.tag2.setVisibility(View.VISIBLE);
            holder.itag2.setVisibility(View.VISIBLE);
            holder.tag2.setText(tagline[1]);
        }


        // The position reported is the one captured at bind time, and each bind replaces the row's
        // earlier handler.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onItemClick(view, position);

            }
        });
        //收藏改变后的状态显示
        if (bean.get("isCollected") != null) {
            // A value whose text starts with "0" ("0", or 0.0 as Gson reads a number) shows the
            // uncollected icon; any other value shows the collected one.
            if (bean.get("isCollected").toString().startsWith("0")) {
                holder.imageCollect.setBackgroundResource(R.drawable.icon_uncollected);
            } else {
                holder.imageCollect.setBackgroundResource(R.drawable.icon_collected);
            }
        }
        //收藏
        holder.imageCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCollectClickListener != null)
                    onCollectClickListener.onItemClick(view, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas != null ? datas.size() : 0;
    }


    //绑定控件
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_pic)
        ImageView pic;
        @BindView(R.id.text_name)
        TextView name;
        @BindView(R.id.rating_star)
        MyRatingBar ratingBar;
        @BindView(R.id.text_tag1)
        TextView tag1;
        @BindView(R.id.text_tag2)
        TextView tag2;
        @BindView(R.id.image_tag1)
        ImageView itag1;
        @BindView(R.id.image_tag2)
        ImageView itag2;
        @BindView(R.id.image_collec)
        ImageView imageCollect;

        /**
         * ButterKnife.bind fills the annotated fields. The tag views start hidden until a bind
         * finds labels for them.
         */
        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            tag1.setVisibility(View.GONE);
            tag2.setVisibility(View.GONE);
            itag1.setVisibility(View.GONE);
            itag2.setVisibility(View.GONE);
        }
    }
}
