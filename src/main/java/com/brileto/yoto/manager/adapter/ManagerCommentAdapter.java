package com.brileto.yoto.manager.adapter;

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
import com.brileto.yoto.mainpage.view.MyRatingBar;
import com.brileto.yoto.utils.CalendarUtil;
import com.brileto.yoto.view.RoundImageView;

import java.util.ArrayList;

/**
 * A manager's reviews: the reviewer from the nested "user" map, the stars (the mean of
 * matchStar and serviceStar), the date and the text.
 */
public class ManagerCommentAdapter extends RecyclerView.Adapter<ManagerCommentAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<LinkedTreeMap> datas;

    /**
     * Keeps the given list itself, so the caller changes it in place and then notifies.
     */
    public ManagerCommentAdapter(Context context, ArrayList<LinkedTreeMap> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_manager_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        LinkedTreeMap bean = datas.get(position);
        LinkedTreeMap user = (LinkedTreeMap) bean.get("user");
        holder.textName.setText("");
        holder.imagePhoto.setImageDrawable(null);
        if (user != null) {
            if (user.get("name") != null) {
                holder.textName.setText(user.get("name").toString());
            }
            if (user.get("photo") != null) {
                String photo = user.get("photo").toString();
                if (photo.contains("http")) {
                    Glide.with(context).load(photo).into(holder.imagePhoto);
                } else {
                    Glide.with(context).load("http://images.example/" + photo).into(holder.imagePhoto);
                }
            }
        }
        float star = 0;
        int count = 0;
        if (bean.get("matchStar") != null) {
            star += ((Double) bean.get("matchStar")).floatValue();
            count++;
        }
        if (bean.get("serviceStar") != null) {
            star += ((Double) bean.get("serviceStar")).floatValue();
            count++;
        }
        holder.ratingBar.setStar(count > 0 ? star / count : 0);
        if (bean.get("createTime") != null) {
            holder.textTime.setText(CalendarUtil.getYearMonthDay((Double) bean.get("createTime")));
        } else {
            holder.textTime.setText("");
        }
        holder.textContent.setText(bean.get("mark") != null ? bean.get("mark").toString() : "");
    }

    @Override
    public int getItemCount() {
        return datas != null ? datas.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_photo)
        RoundImageView imagePhoto;
        @BindView(R.id.text_name)
        TextView textName;
        @BindView(R.id.rating_star)
        MyRatingBar ratingBar;
        @BindView(R.id.text_time)
        TextView textTime;
        @BindView(R.id.text_content)
        TextView textContent;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
