/*
 * Fills a RecyclerView with a fixed six-step guide for users, where each row shows a drawable, a
 * step title and a description. onCreateViewHolder inflates item_user_reader, and MyViewHolder
 * binds its three views through ButterKnife. onBindViewHolder then fills those views by position
 * from three parallel arrays. The row count comes from the title array alone.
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

import com.google.gson.internal.LinkedTreeMap;
import com.brileto.yoto.R;

import java.util.ArrayList;

/**
 * 用户首页管家
 */

public class HomeUserReaderAdapter extends RecyclerView.Adapter<HomeUserReaderAdapter.MyViewHolder> {
    private Context context;
    /**
     * title, text and images are parallel: index n of each belongs to row n, so all three must
     * keep the same length or onBindViewHolder will index past the shorter one.
     */
    private String[] title = {"第一步发布行程", "第二步选择管家", "第三步付前沟通", "第四步完成付款", "第五部全程保障", "第六步评价分享"};
    private String[] text = {"发布自己需求的行程", "选择适合自己行程的管家", "在App上可以与管家时实对话", "在APP上沟通完成去付款", "旅途中如需帮助请联系YOTO", "旅途结束后可留下您的宝贵意见"};
    private int[] images = {R.drawable.user_reader_1, R.drawable.user_reader_2, R.drawable.user_reader_3,
            R.drawable.user_reader_4, R.drawable.user_reader_5, R.drawable.user_reader_6,};
    private ArrayList<LinkedTreeMap> datas;

    public HomeUserReaderAdapter() {
    }

    public HomeUserReaderAdapter(ArrayList<LinkedTreeMap> datas) {
        this.datas = datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_reader, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // position runs from 0 to getItemCount() - 1, which is 0 to 5 for the six titles.
        holder.imageItemId.setBackgroundResource(images[position]);
        holder.textTitleId.setText(title[position]);
        holder.textId.setText(text[position]);
    }

    @Override
    public int getItemCount() {
        return title != null ? title.length : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_item_id)
        ImageView imageItemId;
        @BindView(R.id.text_title_id)
        TextView textTitleId;
        @BindView(R.id.text_id)
        TextView textId;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
