/*
 * Shows the user's published trip lines in a swipe-menu list, one row per Gson-parsed map.
 * onCreateContentView inflates a row, and onCompatCreateViewHolder wraps the view it is handed in
 * a holder whose fields ButterKnife fills. onBindViewHolder copies the map's keys into those views
 * and wires the content area and the delete area to the two caller-set listeners, passing the row
 * position to each. The caller replaces the rows through setDatas.
 */
package com.brileto.yoto.mecenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.internal.LinkedTreeMap;
import com.brileto.yoto.R;
import com.brileto.yoto.entity.YotoOnDeleteClickListener;
import com.brileto.yoto.entity.YotoOnItemClickListener;
import com.brileto.yoto.utils.CalendarUtil;
import com.brileto.yoto.view.swiperecyclerview.SwipeMenuAdapter;

import java.util.List;

public class MyPublishTriplineAdapter extends SwipeMenuAdapter<MyPublishTriplineAdapter.DefaultViewHolder> {
    /**
     * Rows in display order. A null list is treated as empty by getItemCount.
     */
    private List<LinkedTreeMap> publishes;
    private Context context;

    public MyPublishTriplineAdapter(List<LinkedTreeMap> publishes, Context context) {
        this.publishes = publishes;
        this.context = context;
    }

    /**
     * Only swaps the list reference and sends no change notification, so the list redraws once the
     * caller notifies the adapter.
     */
    public void setDatas(List<LinkedTreeMap> publishes) {
        this.publishes = publishes;
    }

    @Override
    public int getItemCount() {
        return publishes == null ? 0 : publishes.size();
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot means the parent only supplies layout params; the
        // recycler attaches the row itself.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_publish_tripline, parent, false);
    }

    @Override
    public DefaultViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        return new DefaultViewHolder(realContentView);
    }

    @Override
    public void onBindViewHolder(DefaultViewHolder holder, final int position) {
        // Gson parses JSON numbers in a LinkedTreeMap as Double, which is why the number fields
        // below are cast to Double.
        LinkedTreeMap map = publishes.get(position);
        if (map.get("createTime") != null) {
            // The creation date is shown only when isTimeOut's text equals "1". Any other value,
            // or no isTimeOut key, shows the expired label instead. When createTime is missing,
            // the time view is not touched at all.
            if (map.get("isTimeOut") != null && map.get("isTimeOut").toString().equals("1")) {
                Double createTime = (Double) map.get("createTime");
                holder.textTime.setText(CalendarUtil.getYearMonthDay(createTime));
            } else {
                holder.textTime.setText("已过期");
            }
        }
        if (map.get("lineView") != null) {
            // Dashes become slashes; for example, "A-B-C" is shown as "A/B/C".
            holder.textPlaces.setText(map.get("lineView").toString().replace("-", "/"));
        }
        if (map.get("title") != null) {
            holder.textTitle.setText((String) map.get("title"));
        }
        if (map.get("price") != null) {
            Double price = (Double) map.get("price");
            // Appending "" turns the Double into its Java text, so 120 is shown as "120.0" inside
            // the pay_money format string.
            holder.textMoney.setText(String.format(context.getString(R.string.pay_money), price + ""));
        }
        String pics = (String) map.get("picture");
        if (pics != null) {
            // picture holds comma-separated names, and only the first is loaded under the media
            // host. A value with no comma is used whole.
            Glide.with(context).load("http://media.example/" + pics.split(",")[0]).into(holder.tripImage);
        }
        // position is captured when the row is bound. The listeners are rebuilt on every bind, so
        // they carry the position from the latest bind.
        holder.reItemContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener field is read at click time, so a listener set after binding still
                // receives clicks. While it is null, clicks are ignored.
                if (yotoOnItemClickListener != null) {
                    yotoOnItemClickListener.onItemClick(view, position);
                }
            }
        });
        holder.liDeleteItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeleteClickListener != null) {
                    onDeleteClickListener.onClickDelete(v, position);
                }
            }
        });
    }

    /**
     * Receives taps on a row's content area together with that row's position.
     */
    private YotoOnItemClickListener yotoOnItemClickListener;

    public void setOnItemClickListener(YotoOnItemClickListener yotoOnItemClickListener) {
        this.yotoOnItemClickListener = yotoOnItemClickListener;
    }

    /**
     * Receives taps on a row's delete area together with that row's position. While it is null,
     * those taps do nothing.
     */
    private YotoOnDeleteClickListener onDeleteClickListener;

    public void setOnDeleteClickListener(YotoOnDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    /**
     * The ButterKnife.bind call in the constructor fills the annotated fields from the row view.
     * Each id must exist in the row layout, or binding fails.
     */
    static class DefaultViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.trip_image)
        ImageView tripImage;
        @BindView(R.id.text_time)
        TextView textTime;
        @BindView(R.id.text_title)
        TextView textTitle;
        @BindView(R.id.text_money)
        TextView textMoney;
        @BindView(R.id.image_point)
        ImageView imagePoint;
        @BindView(R.id.re_item_content)
        RelativeLayout reItemContent;
        @BindView(R.id.li_delete_item)
        LinearLayout liDeleteItem;
        @BindView(R.id.text_places)
        TextView textPlaces;

        public DefaultViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
