/*
 * Shows a list of line orders in a plain RecyclerView, each row built from one order map with
 * nested "supplier" and "tripLine" maps plus an "orderStatus" string. The type given to the
 * constructor picks the default status label for every row, and onBindViewHolder lets the order
 * status override that label and the button colour. Row and delete clicks go to optional listeners
 * that are looked up when the click happens. The context passed in is replaced by the list's
 * context once the first holder is created.
 */
package com.brileto.yoto.mecenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.brileto.yoto.view.RoundImageView;

import java.util.ArrayList;
import java.util.Calendar;

public class MyLineOrderAdapter extends RecyclerView.Adapter<MyLineOrderAdapter.DefaultViewHolder> {
	private Context context;
	/**
	 * Selects the button label for all rows: 2, 3 and 4 each have a label, and any other value
	 * sets no label here.
	 */
	private int type;
    private ArrayList<LinkedTreeMap> datas;
    private YotoOnItemClickListener mOnItemClickListener;
    private YotoOnDeleteClickListener yotoOnDeleteClickListener;

    public MyLineOrderAdapter(Context context, int type, ArrayList<LinkedTreeMap> datas) {
    	this.type = type;
    	this.datas = datas;
    	this.context = context;
    }
    
    @Override
    public int getItemCount() {
        return datas != null ? datas.size() : 0;
    }

    @Override
    public DefaultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    	// Overwrites the constructor's context with the parent's; the Glide and resource calls in
    	// onBindViewHolder use it.
    	context = parent.getContext();
        return new DefaultViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_order, parent, false));
    }

    @Override
    public void onBindViewHolder(DefaultViewHolder holder, final int position) {
        // Tags the row view with its bound position, boxed as an Integer.
        holder.itemView.setTag(position);
        LinkedTreeMap bean = datas.get(position);
        LinkedTreeMap manager = (LinkedTreeMap) bean.get("supplier");
        LinkedTreeMap tripLine = (LinkedTreeMap)bean.get("tripLine");
        // The supplier and trip-line maps are optional: when either is missing, its views are left
        // untouched.
        if(manager != null){
            if(manager.get("photo") != null){
                // Values containing "http" load as given, and others get the media host prefix.
                if(manager.get("photo").toString().contains("http")){
                    Glide.with(context).load((String)manager.get("photo")).into(holder.imageManagerPhoto);
                }else{
                    Glide.with(context).load("http://media-bucket.example/" + (String) manager.get("photo")).into(holder.imageManagerPhoto);
                }
            }
            if(manager.get("name") != null){
                holder.textManagerName.setText((String)manager.get("name"));
            }
        }
        if(tripLine != null){
            // departTime is epoch milliseconds parsed as a Double. longValue truncates it before
            // it goes into a Calendar in the device's default time zone, and the formatted text
            // gets a fixed suffix.
            if(tripLine.get("departTime") != null){
                Calendar calendar = Calendar.getInstance();
                Double departTime = (Double)tripLine.get("departTime");
                calendar.setTimeInMillis(departTime.longValue());
                holder.textTime.setText(CalendarUtil.getAllFieldFormatString(calendar)+"  开始");
            }
            if(tripLine.get("price") != null){
                // The raw value is concatenated, so a Gson Double of 300 shows as "300.0" inside
                // the pay_money format.
                holder.textMoney.setText(String.format(context.getString(R.string.pay_money), "" + (tripLine.get("price"))));
            }
            if(type == 2){
                holder.buttonAction.setText("未开始");
            }
            if(type == 3){
                holder.buttonAction.setText("进行中");
            }
            if(type == 4){
                holder.buttonAction.setText("已完成");
            }
            if(tripLine.get("arriveCity") != null){
                holder.textPlace.setText((String)tripLine.get("arriveCity"));
            }
        }

        // This runs after the type labels, so status "1" or "7" overrides them and also recolours
        // the button. Other statuses keep the type label and the layout's colour.
        holder.buttonAction.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        // orderStatus must be a String, and comparisons are exact, so "01" matches neither case.
        if(bean != null && bean.get("orderStatus") != null){
            if(((String)bean.get("orderStatus")).equals("1")){//待支付
                holder.buttonAction.setText("待支付");
                holder.buttonAction.setBackgroundColor(context.getResources().getColor(R.color.color_red));
            }else if(((String)bean.get("orderStatus")).equals("7")){//过期
                holder.buttonAction.setText("已过期");
                holder.buttonAction.setBackgroundColor(context.getResources().getColor(R.color.text_colorA8));
            }
        }
        // Both handlers report the position captured at this bind and do nothing while their
        // listener is null.
        holder.reOrderContent.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                if(mOnItemClickListener != null){
                    mOnItemClickListener.onItemClick(view, position);
                }
            }
        });
        holder.liDeleteItem.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                if(yotoOnDeleteClickListener != null){
                    yotoOnDeleteClickListener.onClickDelete(view, position);
                }
            }
        });
    }

    public void setOnItemClickListener(YotoOnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setYotoOnDeleteClickListener(YotoOnDeleteClickListener yotoOnDeleteClickListener) {
        this.yotoOnDeleteClickListener = yotoOnDeleteClickListener;
    }

    /**
     * ButterKnife.bind in the constructor fills the eight annotated fields and throws if any id is
     * missing from the row layout.
     */
    static class DefaultViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image_manager_photo)
        RoundImageView imageManagerPhoto;
        @BindView(R.id.text_manager_name)
        TextView textManagerName;
        @BindView(R.id.text_place)
        TextView textPlace;
        @BindView(R.id.text_time)
        TextView textTime;
        @BindView(R.id.text_money)
        TextView textMoney;
        @BindView(R.id.button_action)
        Button buttonAction;
        @BindView(R.id.li_delete_item)
        LinearLayout liDeleteItem;
        @BindView(R.id.re_order_content)
        RelativeLayout reOrderContent;

        public DefaultViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
