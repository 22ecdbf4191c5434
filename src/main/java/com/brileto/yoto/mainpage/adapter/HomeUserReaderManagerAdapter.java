/*
 * Fills a RecyclerView with a fixed five-step guide for the manager side, using the
 * item_user_reader row layout and the same ButterKnife holder scheme as the user guide. Rows are
 * filled by position from three parallel arrays, and getItemCount returns the title array's
 * length.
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

import com.brileto.yoto.R;

/**
 * 用户首页管家
 */

public class HomeUserReaderManagerAdapter extends RecyclerView.Adapter<HomeUserReaderManagerAdapter.MyViewHolder> {
    private Context context;
    private String[] title = {"第一步发布行程", "第二步选择用户抢单", "第三步沟通", "第四步全程保障", "第五部每天打款"};
    private String[] text = {"发布自已产品的行程", "抢单用户所发布的定制行程", "在App上可以与用户实时对话", "旅途中如需帮助请联系YOTO", "行程每天结束后给管家打款"};
    /**
     * The images are listed out of numeric order, so row 3 shows user_reader_5 and row 4 shows
     * user_reader_4; each array holds five entries to match title.
     */
    private int[] images = {R.drawable.user_reader_1, R.drawable.user_reader_2, R.drawable.user_reader_3,
            R.drawable.user_reader_5, R.drawable.user_reader_4,};

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_reader, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // setBackgroundResource is used rather than setImageResource, so the drawable fills the
        // view's background and any scaleType is ignored.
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
