/*
 * Shows the tripline posts a manager has grabbed, one row per map in the list; each map holds a
 * "publish" map that may hold a "user" map. onCreateViewHolder inflates the row layout and stores
 * the parent's context, which onBindViewHolder uses for Glide and for colour lookups. Binding
 * blanks the row, then fills the publisher photo, name, publish time, route, dates, minimum price
 * and a connected label. The cancel text and the whole row pass clicks, with the view and the
 * bound position, to callbacks set through the setters. Either click does nothing while its
 * callback is null.
 */
package com.brileto.yoto.mecenter.adapter;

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
import com.brileto.yoto.entity.YotoOnConnectClickListener;
import com.brileto.yoto.entity.YotoOnItemClickListener;
import com.brileto.yoto.utils.CalendarUtil;
import com.brileto.yoto.utils.StringUtil;
import com.brileto.yoto.view.RoundImageView;

import java.util.ArrayList;
import java.util.Calendar;

public class ManageredGrabTriplineAdapter extends RecyclerView.Adapter<ManageredGrabTriplineAdapter.MyViewHolder> {
    /**
     * Held by reference; a null list, as left by the no-argument constructor, shows no rows.
     */
    private ArrayList<LinkedTreeMap> datas;
    private YotoOnItemClickListener mOnItemClickListener = null;
    /**
     * Set only in onCreateViewHolder and used in onBindViewHolder for Glide and for reading
     * colours.
     */
    private Context context;
    private YotoOnConnectClickListener onConnectClickListener;
    private OnClickCancelListener onClickCancelListener;

    public ManageredGrabTriplineAdapter(Context context, ArrayList<LinkedTreeMap> datas) {
        this.datas = datas;
    }

    /**
     * Leaves datas null, so getItemCount reports zero rows until a list is supplied.
     */
    public ManageredGrabTriplineAdapter() {}

    @Override
    public ManageredGrabTriplineAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // keeps the layout's params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_manager_grabed_tripline, parent, false);
        return new ManageredGrabTriplineAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ManageredGrabTriplineAdapter.MyViewHolder holder, final int position) {
        // A row map without "publish" leaves publishUser null, so only the blanking below runs for
        // it.
        LinkedTreeMap publishInfo = (LinkedTreeMap) datas.get(position).get("publish");
        LinkedTreeMap publishUser = null;
        if (publishInfo != null) {
            publishUser = (LinkedTreeMap) publishInfo.get("user");
        }
        // Every field, not just the user ones, is filled only when the publish has a user. The
        // views are blanked first, so a recycled holder keeps nothing of the previous row.
        Glide.clear(holder.imageManagerPhoto);
        holder.textManagerName.setText("");
        holder.textPublishTime.setText("");
        holder.textTriplinePlace.setText("");
        holder.textTriplineTime.setText("");
        holder.textTriplinePrice.setText("");
        holder.textConnectManager.setText("");
        if (publishUser != null) {
            if (publishUser.get("photo") != null){
                if (publishUser.get("photo").toString().contains("http")) {
                    Glide.with(context).load(publishUser.get("photo")).into(holder.imageManagerPhoto);
                }else {
                    Glide.with(context).load("http://img.example/" + publishUser.get("photo")).into(holder.imageManagerPhoto);
                }
            }

            if (publishUser.get("name") != null){
                holder.textManagerName.setText((String) publishUser.get("name"));
            }

            // publishInfo is never null here, because publishUser is only set when publishInfo
            // exists.
            if (publishInfo.get("publishTime") != null) {
                // Gson keeps JSON numbers as Double; this one is read as epoch milliseconds, so
                // 1.5E12 becomes 1500000000000.
                Double publishTime = (Double) publishInfo.get("publishTime");
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(publishTime.longValue());
                // The time is shown on its own, as CalendarUtil.getNoSecond formats it, with no
                // suffix.
                holder.textPublishTime.setText(CalendarUtil.getNoSecond(calendar));
            }


            boolean isHadTripline = publishInfo.get("departCity") != null & publishInfo.get("arrivalCity") != null;
            if (isHadTripline) {
                // For departCity "A" and arrivalCity "B_C" the text is "A-B,C".
                holder.textTriplinePlace.setText(publishInfo.get("departCity").toString() + "-" + publishInfo.get("arrivalCity").toString().replace("_", ","));
            }

            boolean isHadTripTime = publishInfo.get("departTime") != null & publishInfo.get("arrivalTime") != null;
            if (isHadTripTime) {
                // Both times are required. Each is formatted as month and day, and the two are
                // joined by "-".
                Double departTime = (Double) publishInfo.get("departTime");
                Calendar calendarDepart = Calendar.getInstance();
                calendarDepart.setTimeInMillis(departTime.longValue());

                Double arrivalTime = (Double) publishInfo.get("arrivalTime");
                Calendar calendarArrival = Calendar.getInstance();
                calendarArrival.setTimeInMillis(arrivalTime.longValue());

                holder.textTriplineTime.setText(CalendarUtil.getMonthAndDayCal(calendarDepart) + "-"
                        + CalendarUtil.getMonthAndDayCal(calendarArrival));
            }

            if (publishInfo.get("minPrice") != null) {
                Double minPrice = (Double) publishInfo.get("minPrice");
                // Prefixed with ￥; a value that is not a number fails the Double cast.
                holder.textTriplinePrice.setText("￥" + StringUtil.formatBigDecimalNotE(minPrice));
            }


            // Text starting with "0" ("0", or 0.0 as Gson reads a number) shows 未沟通 in red; anything
            // else shows 已沟通 in the primary colour.
            // An absent key leaves the label blank.
            if (publishInfo.get("isConnect") != null) {
                if (publishInfo.get("isConnect").toString().startsWith("0")){
                    holder.textConnectManager.setText("未沟通");
                    // The colour is read through context, so this relies on onCreateViewHolder
                    // having stored it.
                    holder.textConnectManager.setTextColor(context.getResources().getColor(R.color.color_red));
                } else {
                    holder.textConnectManager.setText("已沟通");
                    holder.textConnectManager.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                }
            }
        }

        //取消
        holder.textCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickCancelListener != null) {
                    // position is fixed at bind time, so if rows move without a rebind the
                    // callback gets the old index.
                    onClickCancelListener.onItemClick(v, position);
                }
            }
        });

        //item点击
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // Uses the same bind-time position as the cancel click; the listener is read
                    // when the click happens.
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return datas!=null?datas.size():0;
    }

    public void setOnItemClickListener(YotoOnItemClickListener listener){
        // Read by the row click handler at click time, so it may be set after rows are bound.
        mOnItemClickListener = listener;
        //下面会用到
    }

    public void setOnConnectClickListene(YotoOnConnectClickListener onConnectClickListener) {
        this.onConnectClickListener = onConnectClickListener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_publish_time)
        TextView textPublishTime;
        @BindView(R.id.text_connect_manager)
        TextView textConnectManager;
        @BindView(R.id.image_manager_photo)
        RoundImageView imageManagerPhoto;
        @BindView(R.id.text_manager_name)
        TextView textManagerName;
        @BindView(R.id.text_tripline_place)
        TextView textTriplinePlace;
        @BindView(R.id.text_tripline_time)
        TextView textTriplineTime;
        @BindView(R.id.text_tripline_price)
        TextView textTriplinePrice;
        @BindView(R.id.text_cancel)
        TextView textCancel;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    // 取消点击回调
    public interface OnClickCancelListener { void onItemClick(View view, int position); }

    public void setOnClickCancelListener(OnClickCancelListener onClickCancelListener) {
        // Read when the cancel text is clicked; until it is set, cancel clicks are ignored.
        this.onClickCancelListener = onClickCancelListener;
    }

}
