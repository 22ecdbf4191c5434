/*
 * Shows a manager's trip lines as a RecyclerView list of item_manager_line rows. The caller hands
 * in the list of parsed line maps, and the adapter reports that list's size and fills each row
 * from the map at that position. A click on a row is passed, with the row's position, to the
 * listener set through setOnItemClickListener, if there is one.
 */
package com.brileto.yoto.manager.adapter;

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
import com.brileto.yoto.entity.YotoOnItemClickListener;
import com.brileto.yoto.utils.CalendarUtil;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Binds one trip line, held as a Gson-parsed LinkedTreeMap, into an item_manager_line row. A key
 * that is null or absent empties its view, which a recycled row may still fill with another line.
 */
public class ManagerLineAdapter extends RecyclerView.Adapter<ManagerLineAdapter.MyViewHolder> {

    private Context context;

    private ArrayList<LinkedTreeMap> datas;

    public ManagerLineAdapter(Context context, ArrayList<LinkedTreeMap> datas) {
        this.datas = datas;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent's context replaces the one given to the constructor, and later bindings use
        // it for resources and Glide.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_manager_line, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        LinkedTreeMap bean = datas.get(position);
        // A null entry sets no view, so a recycled row keeps what it showed before; only its click
        // listener is replaced.
        if (bean != null) {
            if (bean.get("title") != null) {
                holder.title.setText(bean.get("title").toString());
            } else {
                holder.title.setText("");
            }
            if (bean.get("price") != null) {
                // Gson parses JSON numbers inside a map as Double, hence the cast; a price of 120
                // reads as 120.0, and that text fills the trip_pay format.
                holder.pay.setText(String.format(context.getResources().getString(R.string.trip_pay),
                        ((Double) bean.get("price")).toString()));
            } else {
                holder.pay.setText("");
            }
            if (bean.get("lineView") != null) {
                String lineViews = bean.get("lineView").toString();
                if (lineViews != null) {
                    // The data joins stops with hyphens and the row shows slashes, so "A-B-C"
                    // becomes "A/B/C".
                    holder.places.setText(lineViews.replace('-', '/'));
                }
            } else {
                holder.places.setText("");
            }
            if (bean.get("picture") != null) {
                // "picture" holds paths relative to the image host, not full URLs; the first is shown.
                Glide.with(context).load("http://images.example/" + bean.get("picture").toString().split(",")[0]).
                        into(holder.pic);
            } else {
                // Clearing the image stops a pending load started for a previous line and empties
                // the recycled view.
                Glide.clear(holder.pic);
            }
            if (bean.get("departTime") != null && bean.get("arriveTime") != null) {
                Calendar cal1 = Calendar.getInstance();
                // The times are epoch milliseconds parsed as Double, and longValue drops any
                // fraction before the calendar is set. Both times must be present, or the range
                // text is emptied.
                cal1.setTimeInMillis(((Double) bean.get("departTime")).longValue());
                Calendar cal2 = Calendar.getInstance();
                cal2.setTimeInMillis(((Double) bean.get("arriveTime")).longValue());
                holder.time.setText(String.format(context.getString(R.string.time_range),
                        CalendarUtil.getMonthAndDayCal(cal1),
                        CalendarUtil.getMonthAndDayCal(cal2)));
            } else {
                holder.time.setText("");
            }
        }
        //点击时如果设置了回调，则通知回调
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    // position is fixed when the row is bound, so the listener receives the index
                    // the row had at that bind.
                    mOnItemClickListener.onItemClick(view, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_pic)
        ImageView pic;
        @BindView(R.id.text_description)
        TextView title;
        @BindView(R.id.text_pay)
        TextView pay;
        @BindView(R.id.text_place)
        TextView places;
        @BindView(R.id.text_time_range)
        TextView time;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private YotoOnItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(YotoOnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

}
