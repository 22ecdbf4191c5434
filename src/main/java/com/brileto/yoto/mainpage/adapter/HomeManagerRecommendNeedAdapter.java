/*
 * Shows recommended needs as RecyclerView rows, each a Gson map that holds the trip fields
 * directly and the poster under "user". onCreateViewHolder inflates the row and records the
 * parent's context for Glide in onBindViewHolder. Binding fills photo, name, publish time, route,
 * dates, price and the collect icon, then wires the collect icon, the grab text and the whole row
 * to three listeners with the bound position. Each listener is read only when a click happens, so
 * its setter may be called at any time.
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
import com.brileto.yoto.entity.YotoOnGrabClickListener;
import com.brileto.yoto.entity.YotoOnItemClickListener;
import com.brileto.yoto.utils.CalendarUtil;
import com.brileto.yoto.utils.StringUtil;
import com.brileto.yoto.view.RoundImageView;

import java.util.ArrayList;
import java.util.Calendar;

public class HomeManagerRecommendNeedAdapter extends RecyclerView.Adapter<HomeManagerRecommendNeedAdapter.MyViewHolder> {

    /**
     * Set from the parent in onCreateViewHolder and needed by the Glide loads during binding.
     */
    private Context context;
    /**
     * Backing list, held by reference; a null list yields zero rows.
     */
    private ArrayList<LinkedTreeMap> datas;
    private YotoOnItemClickListener mOnItemClickListener = null;
    private YotoOnCollectClickListener onCollectClickListener;
    private YotoOnGrabClickListener onGrabClickListener;

    /**
     * Only the list is stored; the context comes from the parent view when holders are created.
     */
    public HomeManagerRecommendNeedAdapter(Context context, ArrayList<LinkedTreeMap> datas) {
        this.datas = datas;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home_manager_recommend_need, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The list entry itself is the need map, so trip fields are read from it directly.
        LinkedTreeMap need = datas.get(position);
        LinkedTreeMap user = (LinkedTreeMap) need.get("user");
        // A missing user skips only the photo and name; the trip fields and all three listeners
        // below are still bound.
        if (user != null) {
            if (user.get("photo") != null) {
                String s = user.get("photo").toString();
                // Relative photo paths are resolved against the image host
                if (s.contains("http")) {
                    Glide.with(context).load(s).into(holder.imageManagerPhoto);
                } else {
                    Glide.with(context).load("http://images.example/" + s).into(holder.imageManagerPhoto);
                }
            }
            if (user.get("name") != null) {
                holder.textManagerName.setText((String) user.get("name"));
            }
        }
        if (need != null) {
            if (need.get("publishTime") != null) {
                // Gson stores JSON numbers as Double; longValue truncates to whole milliseconds
                // for the Calendar.
                Double publishTime = (Double) need.get("publishTime");
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(publishTime.longValue());
                holder.textPublishTime.setText(CalendarUtil.getNoSecond(calendar));
            }

            // For example, departCity "A" with arrivalCity "B_C" reads "A-B,C". Underscores inside the
            // arrival city become commas, so only one hyphen joins the two ends.
            if (need.get("departCity") != null & need.get("arrivalCity") != null) {
                holder.textTriplinePlace.setText(need.get("departCity")
                        .toString() + "-" + need.get("arrivalCity")
                        .toString().replace("_", ","));
            }
            // Both times are required; if either is missing, the recycled holder's date text
            // stays.
            if (need.get("departTime") != null & need.get("arrivalTime") != null) {
                Double departTime = (Double) need.get("departTime");
                Calendar calendarDepart = Calendar.getInstance();
                calendarDepart.setTimeInMillis(departTime.longValue());

                Double arrivalTime = (Double) need.get("arrivalTime");
                Calendar calendarArrival = Calendar.getInstance();
                calendarArrival.setTimeInMillis(arrivalTime.longValue());
                // Departure date, a hyphen, then arrival date, each formatted by
                // CalendarUtil.getMonthAndDayCal.
                holder.textTriplineTime.setText(CalendarUtil.getMonthAndDayCal(calendarDepart) + "-" + CalendarUtil.getMonthAndDayCal(calendarArrival));
            }
            if (need.get("minPrice") != null) {
                Double minPrice = (Double) need.get("minPrice");
                // The currency sign is followed by the price as formatted by
                // StringUtil.formatBigDecimalNotE.
                holder.textTriplinePrice.setText("￥" + StringUtil.formatBigDecimalNotE(minPrice));
            }
            // A value starting with "0" ("0", or 0.0 as Gson reads a number) shows the uncollected
            // icon, and any other value shows the collected one. A missing key keeps the recycled
            // holder's background.
            if (need.get("isCollected") != null) {
                String iscollected = need.get("isCollected").toString();
                if (iscollected.startsWith("0")) {
                    holder.imageCollec.setBackgroundResource(R.drawable.icon_uncollected_no_circle);
                } else {
                    holder.imageCollec.setBackgroundResource(R.drawable.icon_collected_no_circle);
                }
            }

            // The collect click reports the position captured at bind time, and only when a
            // collect listener has been set.
            holder.imageCollec.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onCollectClickListener != null) {
                        onCollectClickListener.onItemClick(view, position);
                    }
                }
            });
            // The grab text has its own listener, separate from the row click.
            holder.textGrabTripline.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onGrabClickListener != null) {
                        onGrabClickListener.onItemClick(view, position);
                    }
                }
            });
            // Clicks on the rest of the row go to the item listener with the same captured
            // position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(view, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return datas != null ? datas.size() : 0;
    }

    /**
     * Inner holder whose package-visible fields are assigned by its ViewBinding class during
     * ButterKnife.bind.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_manager_photo)
        RoundImageView imageManagerPhoto;
        @BindView(R.id.text_manager_name)
        TextView textManagerName;
        @BindView(R.id.text_publish_time)
        TextView textPublishTime;
        @BindView(R.id.text_tripline_place)
        TextView textTriplinePlace;
        @BindView(R.id.text_tripline_time)
        TextView textTriplineTime;
        @BindView(R.id.text_tripline_price)
        TextView textTriplinePrice;
        @BindView(R.id.image_collec)
        ImageView imageCollec;
        @BindView(R.id.text_grab_tripline)
        TextView textGrabTripline;

        public MyViewHolder(View view) {
            super(view);
            // A layout lacking any bound id makes this throw.
            ButterKnife.bind(this, view);
        }
    }

    public void setOnItemClickListener(YotoOnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Replaces any earlier collect listener; null makes collect clicks do nothing.
     */
    public void setOnCollectClickListener(YotoOnCollectClickListener onCollectClickListener) {
        this.onCollectClickListener = onCollectClickListener;
    }

    /**
     * Replaces any earlier grab listener; null makes grab clicks do nothing.
     */
    public void setOnGrabClickListener(YotoOnGrabClickListener onGrabClickListener) {
        this.onGrabClickListener = onGrabClickListener;
    }
}
