/*
 * Shows the stops of one trip day in a RecyclerView, reading them from a Gson LinkedTreeMap under
 * the key tripPointList. Each stop is itself a map whose address, createTime, description and
 * picture entries fill one row, and the picture is loaded with Glide. setDatas only swaps the list
 * reference, so the caller must notify the adapter before the rows refresh.
 */
package com.brileto.yoto.linedetail.adapter;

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
import com.brileto.yoto.utils.CalendarUtil;

import java.util.ArrayList;
import java.util.Calendar;

public class TripLineDayDetailAdapter extends RecyclerView.Adapter<TripLineDayDetailAdapter.PlaceHolder> {
    private Context context;
    private ArrayList<LinkedTreeMap> datas;

    public TripLineDayDetailAdapter(Context context, LinkedTreeMap data) {
        this.context = context;
        // A missing tripPointList leaves datas null, which getItemCount reports as zero rows. The
        // data map itself must not be null.
        datas = (ArrayList<LinkedTreeMap>) data.get("tripPointList");
    }

    public void setDatas(LinkedTreeMap data) {
        datas = (ArrayList<LinkedTreeMap>) data.get("tripPointList");
    }

    @Override
    public PlaceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlaceHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_line_day_place, parent, false));
    }

    @Override
    public void onBindViewHolder(PlaceHolder holder, int position) {
        // Every field is optional. A missing text leaves that view unchanged; a missing picture
        // clears the image, which a recycled row may still hold.
        LinkedTreeMap bean = datas.get(position);
        if (bean.get("address") != null) {
            holder.placeName.setText(bean.get("address").toString());
        }
        if (bean.get("createTime") != null) {
            Calendar calendar = Calendar.getInstance();
            // Gson parses JSON numbers in untyped maps as Double, so the millisecond timestamp is
            // cast to Double and truncated to long. A non-numeric value would throw
            // ClassCastException here.
            calendar.setTimeInMillis(((Double) bean.get("createTime")).longValue());
            holder.placeTime.setText(CalendarUtil.getHourMinute(calendar));
        }
        if (bean.get("description") != null) {
            holder.description.setText(bean.get("description").toString());
        }
        if (bean.get("picture") != null) {
            // picture may hold several names separated by commas, and only the first is appended
            // to the base address and shown. Example: "a.jpg,b.jpg" loads a.jpg.
            Glide.with(context).load("http://static-files.example/" + bean.get("picture").toString().split(",")[0]).into(holder.pic);
        } else {
            Glide.clear(holder.pic);
        }
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    class PlaceHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_place_name)
        TextView placeName;
        @BindView(R.id.text_time)
        TextView placeTime;
        @BindView(R.id.text_description)
        TextView description;
        @BindView(R.id.image_pic)
        ImageView pic;

        public PlaceHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
