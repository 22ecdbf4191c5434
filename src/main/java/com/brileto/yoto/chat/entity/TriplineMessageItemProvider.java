/*
 * Renders a custom trip-sharing chat message inside the RongCloud IM kit's message list. newView
 * inflates the row layout and caches its TextViews in a ViewHolder stored as the view's tag, and
 * bindView reads that holder back to fill the row. bindView and onItemClick both read the trip map
 * held by AppContext rather than the message argument, so a row shows whatever map is current when
 * it is bound. Tapping the row opens the trip detail screen, and tapping the link text posts an
 * EventBus event.
 */
package com.brileto.yoto.chat.entity;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;
import com.brileto.yoto.R;
import com.brileto.yoto.entity.EventTypeNumber;
import com.brileto.yoto.linedetail.activity.TriplineDetailActivity;
import com.brileto.yoto.mainpage.AppContext;
import com.brileto.yoto.utils.CalendarUtil;
import com.brileto.yoto.utils.LogUtils;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

/**
 * 行程分享
 */

@ProviderTag(messageContent = RongyunTriplineMessage.class)
public class TriplineMessageItemProvider extends IContainerItemProvider.MessageProvider<RongyunTriplineMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        // Inflating with a null parent means the root's layout params from the XML are not applied
        // here.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_message_tripline, null);
        ViewHolder holder = new ViewHolder();
        holder.textStartCity =(TextView)view.findViewById(R.id.text_start_city);
        holder.textEndCity =(TextView)view.findViewById(R.id.text_arrive_city);
        holder.textPeopleNumber =(TextView)view.findViewById(R.id.text_people_number);
        holder.textTrafficCategory =(TextView)view.findViewById(R.id.text_pay_class);
        holder.textStartMoney =(TextView)view.findViewById(R.id.text_start_money);
        holder.textEndMoney =(TextView)view.findViewById(R.id.text_arrive_money);
        holder.textStartDate =(TextView)view.findViewById(R.id.text_start_date);
        holder.textEndDate =(TextView)view.findViewById(R.id.text_arrive_date);
        holder.textSendUrl =(TextView)view.findViewById(R.id.text_send_url);
        // The holder is stored as the tag so bindView can reach the cached views without calling
        // findViewById again.
        view.setTag(holder);
        return view;
    }

    /**
     * 绑定
     * @param view
     * @param i
     * @param message
     * @param uiMessage
     */
    @Override
    public void bindView(View view, int i, RongyunTriplineMessage message, final UIMessage uiMessage) {
        // The cast relies on the view having been created by newView, which set this tag.
        final ViewHolder holder = (ViewHolder) view.getTag();
        // If the map is null, nothing is bound, so a recycled row keeps the texts it showed
        // before.
        final LinkedTreeMap tripLine=AppContext.getInstance().getTripMap();
        if(tripLine!=null){
            if(tripLine.get("departCity")!=null){
                // Appending "" turns the stored value into its string form.
                holder.textStartCity.setText(tripLine.get("departCity")+"");
            }
            if(tripLine.get("arriveCity")!=null){
                holder.textEndCity.setText(tripLine.get("arriveCity")+"");
            }
            if(tripLine.get("adultNumber")!=null){
                // The cast expects a Double, which is how Gson stores untyped JSON numbers in a
                // LinkedTreeMap. For example, 2.0 becomes "2人".
                holder.textPeopleNumber.setText(((Double)tripLine.get("adultNumber")).intValue()+"人");
            }
            if(tripLine.get("transType")!=null){
                holder.textTrafficCategory.setVisibility(View.VISIBLE);
                // Underscores become the Chinese enumeration comma. For example, "a_b" is shown as
                // "a、b".
                holder.textTrafficCategory.setText(tripLine.get("transType").toString().replace("_","、"));
            }else {
                // Hiding the view when there is no type keeps a recycled row from showing the
                // previous trip's type.
                holder.textTrafficCategory.setVisibility(View.GONE);
            }
            if(tripLine.get("departTime")!=null){
                Calendar calendar = Calendar.getInstance();
                // The time is epoch milliseconds held as a Double. longValue drops any fractional
                // part before it is formatted as a date.
                calendar.setTimeInMillis(((Double)tripLine.get("departTime")).longValue());
                holder.textStartDate.setText(CalendarUtil.toDateString(calendar));
            }
            if(tripLine.get("arriveTime")!=null){
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(((Double)tripLine.get("arriveTime")).longValue());
                holder.textEndDate.setText(CalendarUtil.toDateString(calendar));
            }
            // A new listener replaces the old one on every bind. It posts EventTypeNumber(82) to
            // the default EventBus for subscribers to handle.
            holder.textSendUrl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogUtils.e("发送链接");
                   EventBus.getDefault().post(new EventTypeNumber(82));
                }
            });

        }


    }

    @Override
    public Spannable getContentSummary(RongyunTriplineMessage message) {
        // The conversation-list summary is the same fixed text for every message of this type.
        return new SpannableString("这是一条自定义消息CustomizeMessage");
    }


    /**
     * 点击事件
     */
    @Override
    public void onItemClick(View view, int i, final RongyunTriplineMessage message, final UIMessage uiMessage) {
        // The application context starts the activity, which is why FLAG_ACTIVITY_NEW_TASK is
        // needed below.
        Intent intent  = new Intent(AppContext.getInstance(), TriplineDetailActivity.class);
        if(AppContext.getInstance().getTripMap()!=null){
            // "tripid" is sent only when the shared map exists; it is the map's "id" value as a
            // string.
            intent.putExtra("tripid", AppContext.getInstance().getTripMap().get("id").toString());
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        AppContext.getInstance().startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, int i, RongyunTriplineMessage message, UIMessage uiMessage) {

    }

    /**
     * The fields are filled once in newView and reused across binds of the same view.
     */
    class ViewHolder {
         /** 线路起始点*/
        TextView textStartCity;
        /** 线路终点*/
        TextView textEndCity;
        /** 线路人数*/
        TextView textPeopleNumber;
        /** 线路交通类型*/
        TextView textTrafficCategory;
        /** 线路起始点费用*/
        TextView textStartMoney;
        /** 线路终点费用*/
        TextView textEndMoney;
        /** 线路起始点日期*/
        TextView textStartDate;
        /** 线路终点日期*/
        TextView textEndDate;
        /** 线路链接分享*/
        TextView textSendUrl;
    }
}
