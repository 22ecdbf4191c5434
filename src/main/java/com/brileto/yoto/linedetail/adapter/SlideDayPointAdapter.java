/*
 * Feeds an expandable list from untyped maps: each entry in datas is one day, and its
 * "tripPointList" value is that day's list of point maps. getPoints is the single place that reads
 * that key, and the child count, child and child view methods all go through it. Both row kinds
 * reuse convertView and keep their holder in the view's tag.
 */
package com.brileto.yoto.linedetail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.internal.LinkedTreeMap;
import com.brileto.yoto.R;
import com.brileto.yoto.utils.CalendarUtil;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Outline of a trip line for the detail screen's side drawer: one group per day (its number and
 * cities) and, under it, that day's points from "tripPointList".
 */
public class SlideDayPointAdapter extends BaseExpandableListAdapter {
    private Context context;
    private ArrayList<LinkedTreeMap> datas;

    public SlideDayPointAdapter(Context context, ArrayList<LinkedTreeMap> datas) {
        this.context = context;
        this.datas = datas;
    }

    /**
     * The cast is unchecked; Gson's untyped parsing turns JSON arrays into ArrayList, which is
     * what this expects.
     */
    private ArrayList<LinkedTreeMap> getPoints(int groupPosition) {
        return (ArrayList<LinkedTreeMap>) datas.get(groupPosition).get("tripPointList");
    }

    @Override
    public int getGroupCount() {
        return datas != null ? datas.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        ArrayList<LinkedTreeMap> points = getPoints(groupPosition);
        // A day with no points, or with the key missing, has zero children.
        return points != null ? points.size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return datas.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getPoints(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are just positions, so they are not stable across data changes.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_slide_day, parent, false);
            holder = new GroupViewHolder(convertView);
            // The holder is stored in the tag so that a recycled view skips the id lookups.
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        LinkedTreeMap day = datas.get(groupPosition);
        // Day numbering is 1-based: group 0 is labelled as day 1.
        holder.textDay.setText("第" + (groupPosition + 1) + "天");
        // Cities are stored comma-joined, e.g. "A,B".
        holder.textCity.setText(day.get("city") != null ? day.get("city").toString() : "");
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_slide_point, parent, false);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        LinkedTreeMap point = getPoints(groupPosition).get(childPosition);
        holder.textPointName.setText(point.get("address") != null ? point.get("address").toString() : "");
        // Gson parses untyped JSON numbers as Double, hence the cast. For example, 1.5E12 becomes
        // 1500000000000 ms before CalendarUtil.getHourMinute formats it.
        if (point.get("createTime") != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(((Double) point.get("createTime")).longValue());
            holder.textPointTime.setText(CalendarUtil.getHourMinute(calendar));
        } else {
            // Cleared so that a recycled row does not keep the previous point's time.
            holder.textPointTime.setText("");
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Point rows cannot be selected or clicked.
        return false;
    }

    class GroupViewHolder {
        @BindView(R.id.text_day)
        TextView textDay;
        @BindView(R.id.text_city)
        TextView textCity;

        public GroupViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    class ChildViewHolder {
        @BindView(R.id.text_point_time)
        TextView textPointTime;
        @BindView(R.id.text_point_name)
        TextView textPointName;

        public ChildViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
