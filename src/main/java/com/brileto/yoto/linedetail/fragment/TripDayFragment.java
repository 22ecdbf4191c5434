/*
 * Shows a trip's day-by-day plan as a vertical list. The trip-day map reaches the fragment through
 * the "tripDays" argument or through setViewData, and setData hands it to a
 * TripLineDayDetailAdapter on the bound RecyclerView. The map is kept in data, so a call made
 * before the views exist is applied later by initViewsAndEvents.
 */
package com.brileto.yoto.linedetail.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.google.gson.internal.LinkedTreeMap;
import com.brileto.yoto.R;
import com.brileto.yoto.linedetail.adapter.TripLineDayDetailAdapter;
import com.brileto.yoto.mainpage.fragment.BaseFragment;

/*
* 行程每天的安排Fragment
* */
public class TripDayFragment extends BaseFragment {

    @BindView(R.id.recy_days)
    RecyclerView recyDays;
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.image_up)
    ImageView imageUp;

    /**
     * Replaced on every setData call; a new adapter is built each time rather than the old one
     * being updated.
     */
    private TripLineDayDetailAdapter adapter;
    private LinkedTreeMap data;

    public static TripDayFragment newInstance() {
        Bundle args = new Bundle();

        TripDayFragment fragment = new TripDayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.fragment_trip_day;
    }

    @Override
    protected void initViewsAndEvents() {
        if (getArguments() != null && getArguments().containsKey("tripDays")) {
            // Arguments always exist when created through newInstance, but hold "tripDays" only
            // when the caller put it there; otherwise the map stored by setViewData is kept.
            data = (LinkedTreeMap) getArguments().getSerializable("tripDays");
        }
        if (data != null) {
            setData(data);
        }
    }
    /**
     * Stores the map first, so it survives even when recyDays is still null and setData does
     * nothing. A null map is stored but not shown, which leaves any earlier list on screen.
     */
    public void setViewData(LinkedTreeMap data) {
        this.data = data;
        if (data != null)
            setData(data);
    }
    @Override
    protected void loadData() {
    }

    /**
     * Does nothing until the views are bound (recyDays null). Each call sets a fresh layout
     * manager and adapter, so repeated calls rebuild the whole list.
     */
    public void setData(LinkedTreeMap data) {
        if (recyDays != null) {
            recyDays.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            adapter = new TripLineDayDetailAdapter(getActivity(), data);
            recyDays.setAdapter(adapter);
        }
    }

}
