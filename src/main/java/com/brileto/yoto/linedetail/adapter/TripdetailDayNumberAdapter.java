/*
 * Shows a row of day tabs from a list of PersonNumberBean. Selected tabs get primary-colour text
 * and marker; the others get grey text over a white marker. Position 0 is the whole-trip tab and
 * later positions are numbered days. Taps go to the listener set by setOnItemClickListener. The
 * adapter never changes selection itself, so the caller must update the beans and refresh.
 */
package com.brileto.yoto.linedetail.adapter;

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
import com.brileto.yoto.entity.PersonNumberBean;
import com.brileto.yoto.entity.YotoOnItemClickListener;

import java.util.ArrayList;

public class TripdetailDayNumberAdapter extends RecyclerView.Adapter<TripdetailDayNumberAdapter.MyViewHolder> {

    private ArrayList<PersonNumberBean> datas;
    private Context context;


    public TripdetailDayNumberAdapter(ArrayList<PersonNumberBean> datas) {
        this.datas = datas;
    }


    //设置监听
    private YotoOnItemClickListener onItemClickListener;

    private int greenColor;
    private int grayColor;
    private int whiteColor;


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // The colours are read whenever a holder is created, which always happens before that
        // holder is bound, so onBindViewHolder finds them set.
        greenColor = context.getResources().getColor(R.color.colorPrimary);
        grayColor = context.getResources().getColor(R.color.color_day_not_selected);
        whiteColor = context.getResources().getColor(R.color.color_white);
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tripdetail_dayindex, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final PersonNumberBean bean = datas.get(position);
        if (bean.isSelected()) {
            holder.day.setTextColor(greenColor);
            holder.check.setBackgroundColor(greenColor);
        } else {
            holder.day.setTextColor(grayColor);
            holder.check.setBackgroundColor(whiteColor);
        }
        // Example: positions 0, 1 and 2 read 行程, 第1天 and 第2天. The day number equals the position
        // because position 0 is taken by the 行程 tab.
        if (position == 0) {
            holder.day.setText("行程");
        } else {
            holder.day.setText("第" + position + "天");
        }
        // A new listener is attached on every bind so that it captures this bind's position. If no
        // item listener has been set, a tap does nothing.
        holder.day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // datas must not be null. The constructor keeps the caller's list itself, so changes to it
        // show once the adapter is notified.
        return datas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_day)
        TextView day;
        @BindView(R.id.image_check)
        ImageView check;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 设置监听
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(YotoOnItemClickListener onItemClickListener) {
        // May be called at any time. Rows bound earlier read this field when tapped, so they use
        // the new listener.
        this.onItemClickListener = onItemClickListener;
    }
}
