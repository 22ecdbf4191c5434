/*
 * Lists trip lines, each row drawn from the tripLine sub-map of a Gson LinkedTreeMap, with an
 * optional select icon on each row. onBindViewHolder fills the place, time and price views from
 * that sub-map. It picks the selected or unselected icon from the row map's selected key, and
 * shows or hides the icon according to the isShow flag given at construction. Icon taps are only
 * forwarded with the row position. The adapter never writes the selected key, so the icon changes
 * only when the map changes and the row is bound again.
 */
package com.brileto.yoto.receiptandbank.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.internal.LinkedTreeMap;
import com.brileto.yoto.R;
import com.brileto.yoto.utils.CalendarUtil;
import com.brileto.yoto.utils.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;

public class ReceiptTriplineAdapter extends RecyclerView.Adapter<ReceiptTriplineAdapter.ViewHolder> {
    private ArrayList<LinkedTreeMap> datas;//数据集合
    private Context context;//上下文
    /**
     * This listener is optional; when it is null, icon taps do nothing.
     */
    private OnSelecteClickListener onSelecteClickListener;
    private boolean isShow;//判断是否显示单选按钮

    /**
     * Callback for taps on a row's select icon. v is the tapped icon, and position is the row
     * index captured when the row was bound.
     */
    public interface OnSelecteClickListener{
        void clickItem(View v,int position);
    }
    public void setOnSelecteClickListener(OnSelecteClickListener onSelectedClickListener){
        this.onSelecteClickListener = onSelectedClickListener;
    }

    public ReceiptTriplineAdapter(ArrayList<LinkedTreeMap> datas, Context context,boolean isShow) {
        this.datas = datas;
        this.context = context;
        this.isShow = isShow;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_receipt_tripline, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        LinkedTreeMap map = datas.get(position);
        LinkedTreeMap tripline = (LinkedTreeMap) map.get("tripLine");
        if (tripline!=null){
            if (tripline.get("departCity")!=null){
                holder.textStartPlace.setText(tripline.get("departCity").toString());
            }
            if (tripline.get("arriveCity")!=null){
                holder.textArrivePlace.setText(tripline.get("arriveCity").toString());
            }
            if (tripline.get("departTime")!=null){
                // departTime arrives as a Gson Double. It is read as epoch milliseconds and shown
                // through CalendarUtil, the same way the history list shows creation time.
                Double departTime = (Double) tripline.get("departTime");
                //日历对象
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(departTime.longValue());
                holder.textTime.setText(CalendarUtil.getAllFieldFormatString(calendar));
            }
            if (tripline.get("price")!=null){
                holder.textPrice.setText(StringUtil.formatBigDecimalNotE(((Double) tripline.get("price")).doubleValue()));
            }
        }

        //判读当前单选状态
        if (map!=null){
            // Anything other than a missing key or the text false counts as selected. For example,
            // Boolean true gives the string true and the select icon.
            if (map.get("selected") == null || map.get("selected").toString().equals("false")){
                //非选中状态
                holder.imageSelect.setBackgroundResource(R.mipmap.unselect);
            }else{
                //选中状态
                holder.imageSelect.setBackgroundResource(R.mipmap.select);
            }
        }

        //单选框的点击事件
        holder.imageSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelecteClickListener!=null){
                    onSelecteClickListener.clickItem(v,position);
                }
            }
        });

        // GONE, unlike INVISIBLE, also frees the icon's layout space when selection is turned off.
        if (isShow){
            holder.imageSelect.setVisibility(View.VISIBLE);
        }else{
            holder.imageSelect.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_select)
        ImageView imageSelect;
        @BindView(R.id.text_time)
        TextView textTime;
        @BindView(R.id.text_start_place)
        TextView textStartPlace;
        @BindView(R.id.text_arrive_place)
        TextView textArrivePlace;
        @BindView(R.id.text_price)
        TextView textPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
