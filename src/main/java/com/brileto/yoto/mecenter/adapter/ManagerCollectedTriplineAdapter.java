/*
 * Shows a list of collected tripline posts, one row per map in the list handed to the constructor;
 * each map holds a "publish" map, which may in turn hold a "user" map. onCreateViewHolder inflates
 * the row layout and keeps the parent's context, which onBindViewHolder later passes to Glide, so
 * binding relies on a holder having been created first. onBindViewHolder blanks the row, fills
 * whatever keys are present, and wires the collect icon and the grab text to callbacks set through
 * the setters. Each callback gets the clicked view and the row position, and a click with no
 * callback set does nothing.
 */
package com.brileto.yoto.mecenter.adapter;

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

/**
 * Tripline 管理者收藏界面
 */

public class ManagerCollectedTriplineAdapter extends RecyclerView.Adapter<ManagerCollectedTriplineAdapter.MyViewHolder>{

    /**
     * Kept by reference, not copied, so the caller's changes show after a notify call; a null list
     * means no rows.
     */
    private ArrayList<LinkedTreeMap> datas;

    private YotoOnItemClickListener mOnItemClickListener = null;
    /**
     * Set from the parent in onCreateViewHolder and read by Glide in onBindViewHolder; it stays
     * null until the first holder is created.
     */
    private Context context;
    private YotoOnCollectClickListener onCollectClickListener;
    private YotoOnGrabClickListener onGrabClickListener;

    public ManagerCollectedTriplineAdapter(ArrayList<LinkedTreeMap> datas) {
        this.datas = datas;
    }

    @Override
    public ManagerCollectedTriplineAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       context = parent.getContext();
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout's params are kept.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_manager_recommend_need, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // A missing "publish" leaves every field unset. The photo and texts are blanked first, so a
        // recycled holder keeps only the previous row's icon.
        LinkedTreeMap publish = (LinkedTreeMap) datas.get(position).get("publish");
        Glide.clear(holder.imageManagerPhoto);
        holder.textManagerName.setText("");
        holder.textPublishTime.setText("");
        holder.textTriplinePlace.setText("");
        holder.textTriplineTime.setText("");
        holder.textTriplinePrice.setText("");
        LinkedTreeMap user  = publish != null ? (LinkedTreeMap) publish.get("user") : null;
        if (user != null) {
            if (user.get("photo") != null){
                if (user.get("photo").toString().contains("http")) {
                    Glide.with(context).load(user.get("photo")).into(holder.imageManagerPhoto);
                }else {
                    Glide.with(context).load("http://img.example/" + user.get("photo")).into(holder.imageManagerPhoto);
                }
            }

            if (user.get("name") != null){
                // Because of the cast, a name that is not a string throws ClassCastException
                // instead of being shown.
                holder.textManagerName.setText((String) user.get("name"));
            }
        }


        if (publish != null) {
            if (publish.get("publishTime") != null) {
                // Gson stores JSON numbers in a LinkedTreeMap as Double, read here as epoch
                // milliseconds; longValue drops any fraction, so 1.5E12 becomes 1500000000000.
                Double publishTime = (Double) publish.get("publishTime");
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(publishTime.longValue());
                holder.textPublishTime.setText(CalendarUtil.getNoSecond(calendar) + " 点发布");
            }


            // The route text is written only when both cities are present. It reads
            // "departCity-arrivalCity", the arrival cities joined by commas.
            boolean isHadTripline = publish.get("departCity") != null & publish.get("arrivalCity") != null;
            if (isHadTripline) {
                // For departCity "A" and arrivalCity "B_C" the text is "A-B,C".
                holder.textTriplinePlace.setText(publish.get("departCity").toString() + "-" + publish.get("arrivalCity").toString().replace("_", ","));
            }

            boolean isHadTripTime = publish.get("departTime") != null & publish.get("arrivalTime") != null;
            if (isHadTripTime) {
                // Both times must be present. CalendarUtil shows each as month and day, and the
                // two are joined by "-".
                Double departTime = (Double) publish.get("departTime");
                Calendar calendarDepart = Calendar.getInstance();
                calendarDepart.setTimeInMillis(departTime.longValue());

                Double arrivalTime = (Double) publish.get("arrivalTime");
                Calendar calendarArrival = Calendar.getInstance();
                calendarArrival.setTimeInMillis(arrivalTime.longValue());

                holder.textTriplineTime.setText(CalendarUtil.getMonthAndDayCal(calendarDepart) + "-"
                        + CalendarUtil.getMonthAndDayCal(calendarArrival));
            }

            if (publish.get("minPrice") != null) {
                Double minPrice = (Double) publish.get("minPrice");
                // The price is prefixed with ￥; a value that is not a number fails the Double
                // cast.
                holder.textTriplinePrice.setText("￥" + StringUtil.formatBigDecimalNotE(minPrice));
            }

            // The icon depends only on whether the value's text starts with "0" ("0", or 0.0 as Gson
            // reads a number). If the key is absent, the icon is left as it was.
            if (publish.get("isCollected") != null) {
               if (publish.get("isCollected").toString().startsWith("0")){
                   holder.imageCollec.setBackgroundResource(R.drawable.icon_uncollected_no_circle);
               }else {
                   holder.imageCollec.setBackgroundResource(R.drawable.icon_collected_no_circle);
               }
            }

        }
        //点击收藏
        holder.imageCollec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one captured when this row was bound and is not read again at
                // click time, so it is stale if items move without a rebind.
                if (onCollectClickListener != null){
                    onCollectClickListener.onItemClick(v, position);
                }
            }
        });

        //抢单
        holder.textGrabTripline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onGrabClickListener != null) {
                    onGrabClickListener.onItemClick(v, position);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of throwing.
        return datas!=null?datas.size():0;
    }

    public void setOnItemClickListener(YotoOnItemClickListener listener){
        mOnItemClickListener = listener;
    }


    public void setOnCollectClickListener(YotoOnCollectClickListener onCollectClickListener) {
        // The field is read at click time, so setting the callback after rows are bound still
        // takes effect.
        this.onCollectClickListener = onCollectClickListener;
    }

    public void setOnGrabClickListener(YotoOnGrabClickListener onGrabClickListener) {
        // Read when the grab text is clicked, so it can be set or replaced at any time.
        this.onGrabClickListener = onGrabClickListener;
    }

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
            // ButterKnife.bind runs the matching _ViewBinding constructor, which fills the
            // annotated fields; each id must exist in the inflated layout.
            ButterKnife.bind(this, view);
        }
    }
}
