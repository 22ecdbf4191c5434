/*
 * Shows request maps parsed by Gson into LinkedTreeMap, one row each, with the publisher's name
 * and photo, the route, the date range and a minimum price. setDatas stores the caller's list
 * itself, and onBindViewHolder and getItemCount read that same list. Row clicks go to an optional
 * listener, along with the row's position.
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

import com.bumptech.glide.Glide;
import com.google.gson.internal.LinkedTreeMap;
import com.brileto.yoto.R;
import com.brileto.yoto.entity.YotoOnItemClickListener;
import com.brileto.yoto.utils.CalendarUtil;
import com.brileto.yoto.utils.StringUtil;
import com.brileto.yoto.view.RoundImageView;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Manager-side search results: customers' requests, each with its publisher in the nested "user"
 * map.
 */
public class HomeManagerSearchAdapter extends RecyclerView.Adapter<HomeManagerSearchAdapter.MyViewHolder> {
    private Context context;
    /**
     * Null until setDatas is called; while null the adapter reports zero rows.
     */
    private ArrayList<LinkedTreeMap> datas;
    private YotoOnItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(YotoOnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Keeps the given list itself, so the caller changes it in place and then notifies.
     */
    public void setDatas(ArrayList<LinkedTreeMap> datas) {
        this.datas = datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is taken from the parent whenever a holder is created; onBindViewHolder
        // later uses it for Glide.
        context = parent.getContext();
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_manager_search, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        LinkedTreeMap bean = datas.get(position);
        LinkedTreeMap user = (LinkedTreeMap) bean.get("user");
        // Holders are recycled, so name and photo are cleared first; otherwise a row whose user
        // lacks these keys would show the previous row's values.
        holder.textUserName.setText("");
        holder.imageUserPhoto.setImageDrawable(null);
        if (user != null) {
            if (user.get("name") != null) {
                holder.textUserName.setText(user.get("name").toString());
            }
            if (user.get("photo") != null) {
                String photo = user.get("photo").toString();
                // A value containing "http" anywhere is loaded as a full URL; anything else is
                // treated as a path and prefixed with the image host.
                if (photo.contains("http")) {
                    Glide.with(context).load(photo).into(holder.imageUserPhoto);
                } else {
                    Glide.with(context).load("http://images.example/" + photo).into(holder.imageUserPhoto);
                }
            }
        }
        // Example: departCity "A" and arrivalCity "B_C" give "A-B,C"; a missing departCity with
        // arrivalCity "B" gives "-B".
        String place = bean.get("departCity") != null ? bean.get("departCity").toString() : "";
        if (bean.get("arrivalCity") != null) {
            // Arrival cities are sent joined by "_".
            place = place + "-" + bean.get("arrivalCity").toString().replace("_", ",");
        }
        holder.textTriplinePlace.setText(place);
        // Both times must be present. Gson parses untyped JSON numbers as Double, so each time is
        // cast to Double and truncated to epoch milliseconds. Only month and day are shown, joined
        // by "-".
        if (bean.get("departTime") != null && bean.get("arrivalTime") != null) {
            Calendar calendarDepart = Calendar.getInstance();
            calendarDepart.setTimeInMillis(((Double) bean.get("departTime")).longValue());
            Calendar calendarArrival = Calendar.getInstance();
            calendarArrival.setTimeInMillis(((Double) bean.get("arrivalTime")).longValue());
            holder.textTriplineTime.setText(CalendarUtil.getMonthAndDayCal(calendarDepart) + "-" + CalendarUtil.getMonthAndDayCal(calendarArrival));
        } else {
            holder.textTriplineTime.setText("");
        }
        if (bean.get("minPrice") != null) {
            // minPrice is also a Gson Double; it is shown after a ￥ sign, and a missing price
            // clears the text of the recycled row.
            holder.textTriplinePrice.setText("￥" + StringUtil.formatBigDecimalNotE((Double) bean.get("minPrice")));
        } else {
            holder.textTriplinePrice.setText("");
        }
        // The click reports the position this row was bound with; mOnItemClickListener is read at
        // click time, so a listener set after binding still gets clicks.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onItemClick(view, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView can be attached before setDatas.
        return datas != null ? datas.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_user_photo)
        RoundImageView imageUserPhoto;
        @BindView(R.id.text_user_name)
        TextView textUserName;
        @BindView(R.id.text_tripline_place)
        TextView textTriplinePlace;
        @BindView(R.id.text_tripline_time)
        TextView textTriplineTime;
        @BindView(R.id.text_tripline_price)
        TextView textTriplinePrice;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
