/*
 * Shows a list of orders, each a Gson LinkedTreeMap, as rows of item_home_new_order.
 * onCreateViewHolder inflates a row and saves the parent's Context, which onBindViewHolder then
 * needs for its format strings, so binding depends on a holder having been created first.
 * onBindViewHolder reads keys from the map and updates a view only when its key is present, so a
 * recycled row keeps earlier text for absent keys. Clicks go to two listeners set through setters:
 * the cancel text forwards any click, while the row forwards only when publishStatus reads "2".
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

import com.google.gson.internal.LinkedTreeMap;
import com.brileto.yoto.R;
import com.brileto.yoto.entity.YotoOnItemClickListener;
import com.brileto.yoto.utils.CalendarUtil;

import java.util.ArrayList;
import java.util.Calendar;

public class HomeOrderAdapter extends RecyclerView.Adapter<HomeOrderAdapter.MyViewHolder> {
    private Context context;
    private YotoOnItemClickListener yotoOnItemClickListener;
    /**
     * Gson reads JSON numbers as Double, which is why numeric values are cast to Double when
     * bound.
     */
    private ArrayList<LinkedTreeMap> datas;

    private OnDeleteTextClickListener onDeleteTextClickListener;

    public HomeOrderAdapter(ArrayList<LinkedTreeMap> datas) {
        this.datas = datas;
    }

    /**
     * Leaves datas null, which getItemCount reports as zero rows.
     */
    public HomeOrderAdapter() {
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Overwritten on every holder creation; onBindViewHolder reads it.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_new_order, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final HomeOrderAdapter.MyViewHolder holder, final int position) {
        final LinkedTreeMap bean = datas.get(position);
        if (bean.get("publishStatus") != null) {
            String status = bean.get("publishStatus").toString();
            // The status is compared by its text, so only the exact strings "1" to "5" change the
            // label; any other text leaves the view as it was.
            if (status.equals("1")) {
                holder.textOrderStatus.setText("等待管家接单");
            } else if (status.equals("2")) {
                holder.textOrderStatus.setText("已被管家抢单");
            } else if (status.equals("3")) {
                holder.textOrderStatus.setText("已选择管家");
            } else if (status.equals("4")) {
                holder.textOrderStatus.setText("已取消");
            } else if (status.equals("5")) {
                holder.textOrderStatus.setText("已过期");
            }

        }
        int adultNumber = 0;
        if (bean.get("adultNumber") != null) {
            // intValue truncates, so 2.0 shows as 2; a missing key shows 0.
            adultNumber = ((Double) bean.get("adultNumber")).intValue();
        }
        holder.textPeopleNumber.setText(String.format(context.getString(R.string.people_number), adultNumber));
        if (bean.get("departCity") != null) {
            holder.textStartCity.setText(bean.get("departCity").toString());
        }
        if (bean.get("arrivalCity") != null) {
            // Underscore-separated cities become comma-separated, e.g. "A_B" shows as "A,B".
            holder.textArriveCity.setText(bean.get("arrivalCity").toString().replace("_", ","));
        }
        if (bean.get("minPrice") != null) {
            // Double.toString keeps the decimal, so a price read as 1500 is passed to pay_money as
            // "1500.0".
            holder.textStartMoney.setText(String.format(context.getString(R.string.pay_money), ((Double) bean.get("minPrice")).toString()));
        }
        if (bean.get("maxPrice") != null) {
            holder.textArriveMoney.setText(String.format(context.getString(R.string.pay_money), ((Double) bean.get("maxPrice")).toString()));
        }
        if (bean.get("departTime") != null) {
            Calendar startData = Calendar.getInstance();
            // departTime is taken as milliseconds since the epoch; the Double is truncated to long
            // and shown in the default time zone.
            startData.setTimeInMillis(((Double) bean.get("departTime")).longValue());
            holder.textStartDate.setText(CalendarUtil.toDateString(startData));
        }
        if (bean.get("arrivalTime") != null) {
            Calendar arriveDate = Calendar.getInstance();
            arriveDate.setTimeInMillis(((Double) bean.get("arrivalTime")).longValue());
            holder.textArriveDate.setText(CalendarUtil.toDateString(arriveDate));
        }


        // A new listener is set on every bind, so it reports the position of the latest bind of
        // this holder.
        holder.textCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (onDeleteTextClickListener != null) {
                    onDeleteTextClickListener.onItemClick(view, position);
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows with any other status, or none, ignore taps.
                if(yotoOnItemClickListener != null && bean.get("publishStatus") != null && bean.get("publishStatus").toString().equals("2")){
                    yotoOnItemClickListener.onItemClick(v,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Allows the no-argument constructor, where datas is null.
        return datas != null ? datas.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_order_status)
        TextView textOrderStatus;
        @BindView(R.id.text_start_city)
        TextView textStartCity;
        @BindView(R.id.text_arrive_city)
        TextView textArriveCity;
        @BindView(R.id.text_people_number)
        TextView textPeopleNumber;
        @BindView(R.id.text_pay_class)
        TextView textPayClass;
        @BindView(R.id.text_start_money)
        TextView textStartMoney;
        @BindView(R.id.text_arrive_money)
        TextView textArriveMoney;
        @BindView(R.id.text_start_date)
        TextView textStartDate;
        @BindView(R.id.text_arrive_date)
        TextView textArriveDate;
        @BindView(R.id.text_cancel)
        TextView textCancel;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    public interface OnDeleteTextClickListener {
        /**
         * Receives the clicked cancel view and the adapter position the row was bound at.
         */
        void onItemClick(View view, int position);
    }

    public void setOnDeleteTextClickListener(OnDeleteTextClickListener onDeleteTextClickListener) {
        this.onDeleteTextClickListener = onDeleteTextClickListener;
    }

    public void setYotoOnItemClickListener(YotoOnItemClickListener yotoOnItemClickListener) {
        this.yotoOnItemClickListener = yotoOnItemClickListener;
    }
}
