/*
 * Shows grab records as RecyclerView rows, each read from a Gson map whose "publish" entry holds
 * the trip and a nested "user". onCreateViewHolder inflates the row layout and records the
 * parent's context, which onBindViewHolder then uses for Glide loads and colour lookups, so a
 * holder must be created before any row is bound. Binding copies photo, name, publish time, route,
 * dates, price and contact status into the holder's views. It then wires the contact icon and the
 * whole row to two listeners, passing the bound position. The listeners are read only at click
 * time, so the setters may run before or after binding.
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
import com.brileto.yoto.entity.YotoOnConnectClickListener;
import com.brileto.yoto.entity.YotoOnItemClickListener;
import com.brileto.yoto.utils.CalendarUtil;
import com.brileto.yoto.utils.StringUtil;
import com.brileto.yoto.view.RoundImageView;

import java.util.ArrayList;
import java.util.Calendar;

public class HomeManagerGrabTriplineAdapter
        extends RecyclerView.Adapter<HomeManagerGrabTriplineAdapter.MyViewHolder> {

    /**
     * Taken from the parent in onCreateViewHolder; it is null until the first holder has been
     * created.
     */
    private Context context;
    /**
     * Backing list, held by reference; changes to it appear only once the adapter is notified.
     */
    private ArrayList<LinkedTreeMap> datas;
    private YotoOnItemClickListener mOnItemClickListener = null;
    private YotoOnConnectClickListener onConnectClickListener;

    /**
     * Only the list is stored; the context is taken from the parent view when holders are created.
     */
    public HomeManagerGrabTriplineAdapter(Context context, ArrayList<LinkedTreeMap> datas) {
        this.datas = datas;
    }

    /**
     * Leaves datas null, which getItemCount treats as zero rows.
     */
    public HomeManagerGrabTriplineAdapter() {
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stored here because onBindViewHolder receives no context of its own.
        context = parent.getContext();
        // The parent is given for layout params, but attachToRoot is false because RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home_manager_grab_tripline, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The trip lives under "publish" and the poster under publish's "user"; if either is
        // missing, user stays null.
        LinkedTreeMap publish = (LinkedTreeMap) datas.get(position).get("publish");
        LinkedTreeMap user = null;
        if (publish != null) {
            user = (LinkedTreeMap) publish.get("user");
        }
        // With no user, nothing below runs, not even the click listeners, so a recycled holder
        // keeps the views and listeners of its previous row.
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

            if (publish != null) {
                if (publish.get("publishTime") != null) {
                    // Gson reads JSON numbers as Double, so the millisecond timestamp is cast to
                    // Double and truncated by longValue before it goes into the Calendar.
                    Double publishTime = (Double) publish.get("publishTime");
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(publishTime.longValue());
                    holder.textPublishTime.setText(CalendarUtil.getNoSecond(calendar));
                }

                // The text is the depart city, a hyphen, then the arrival city with its own
                // underscores turned into commas. For example, "A" and "B_C" give "A-B,C", so the
                // hyphen alone separates the two ends.
                if (publish.get("departCity") != null & publish.get("arrivalCity") != null) {
                    holder.textTriplinePlace.setText(publish.get("departCity")
                            .toString() + "-" + publish.get("arrivalCity")
                            .toString().replace("_", ","));
                }
                // Both times must be present; if either is missing, the date range text is left as
                // the recycled holder had it.
                if (publish.get("departTime") != null & publish.get("arrivalTime") != null) {
                    Double departTime = (Double) publish.get("departTime");
                    Calendar calendarDepart = Calendar.getInstance();
                    calendarDepart.setTimeInMillis(departTime.longValue());

                    Double arrivalTime = (Double) publish.get("arrivalTime");
                    Calendar calendarArrival = Calendar.getInstance();
                    calendarArrival.setTimeInMillis(arrivalTime.longValue());
                    // Departure date, a hyphen, then arrival date, both formatted by the same
                    // CalendarUtil method.
                    holder.textTriplineTime.setText(CalendarUtil.getMonthAndDayCal(calendarDepart) + "-" + CalendarUtil.getMonthAndDayCal(calendarArrival));
                }
                if (publish.get("minPrice") != null) {
                    Double minPrice = (Double) publish.get("minPrice");
                    // The price is prefixed with the currency sign and formatted by
                    // StringUtil.formatBigDecimalNotE.
                    holder.textTriplinePrice.setText("￥" + StringUtil.formatBigDecimalNotE(minPrice));
                }
                if (publish.get("isConnect") != null) {
                    String isConnect = publish.get("isConnect").toString();
                    // The status is matched by its first digit, so "1" and 1.0 as Gson reads a
                    // number both count as 1. A value starting with neither digit changes nothing,
                    // and the text, colour and icon visibility stay as the recycled holder left them.
                    if (isConnect.startsWith("0")) {
                        holder.textConnectManager.setText("已沟通");
                        holder.textConnectManager.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                        holder.imageConnectUser.setVisibility(View.GONE);
                    } else if (isConnect.startsWith("1")) {
                        holder.textConnectManager.setText("未沟通");
                        holder.textConnectManager.setTextColor(context.getResources().getColor(R.color.color_red));
                        holder.imageConnectUser.setVisibility(View.VISIBLE);
                    }
                }
            }
            // The click reports the position captured at bind time, and only when a connect
            // listener has been set.
            holder.imageConnectUser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onConnectClickListener != null) {
                        onConnectClickListener.onItemClick(view, position);
                    }
                }
            });
            // Clicks anywhere on the row go to the item listener with the same captured position.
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
        // A null list counts as zero rows, so no binding is attempted.
        return datas != null ? datas.size() : 0;
    }

    /**
     * Inner holder whose package-visible fields are assigned by the ViewBinding class during
     * ButterKnife.bind.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_manager_photo)
        RoundImageView imageManagerPhoto;
        @BindView(R.id.text_manager_name)
        TextView textManagerName;
        @BindView(R.id.text_publish_time)
        TextView textPublishTime;
        @BindView(R.id.image_divider)
        ImageView imageDivider;
        @BindView(R.id.text_tripline_place)
        TextView textTriplinePlace;
        @BindView(R.id.text_tripline_time)
        TextView textTriplineTime;
        @BindView(R.id.text_tripline_price)
        TextView textTriplinePrice;
        @BindView(R.id.image_connect_user)
        ImageView imageConnectUser;
        @BindView(R.id.text_connect_manager)
        TextView textConnectManager;

        public MyViewHolder(View view) {
            super(view);
            // Fills the annotated fields from view; a missing id makes this throw, so the layout
            // must contain every bound view.
            ButterKnife.bind(this, view);
        }
    }

    public void setOnItemClickListener(YotoOnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Replaces any earlier connect listener; passing null turns connect clicks into no-ops.
     */
    public void setOnConnectClickListene(YotoOnConnectClickListener onConnectClickListener) {
        this.onConnectClickListener = onConnectClickListener;
    }
}
