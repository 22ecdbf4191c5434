/*
 * Fills the grab-order summary card from a LinkedTreeMap of order details: cities, head counts,
 * transport type, dates, expiry state, the grab's price, prepayment share and mark, and the
 * published price range with its remark. The map comes either from the "tripline" argument in
 * initViewsAndEvents or from a direct setData call. setData writes straight to the bound views and
 * reads colors through context, so both must be set before it runs. Most missing keys leave their
 * view as it was.
 */
package com.brileto.yoto.linedetail.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.internal.LinkedTreeMap;
import com.brileto.yoto.R;
import com.brileto.yoto.mainpage.fragment.BaseFragment;
import com.brileto.yoto.utils.CalendarUtil;

/*
* 抢单的基本信息
* */
public class TripGrabFragment extends BaseFragment {
    @BindView(R.id.text_start_city)
    TextView textStartCity;
    @BindView(R.id.text_arrive_city)
    TextView textArriveCity;
    @BindView(R.id.text_people_number)
    TextView textPeopleNumber;
    @BindView(R.id.text_pay_class)
    TextView textPayClass;
    @BindView(R.id.text_start_money)
    TextView textStartMoney;
    @BindView(R.id.text_pause_money)
    TextView textPauseMoney;
    @BindView(R.id.text_arrive_money)
    TextView textArriveMoney;
    @BindView(R.id.text_start_date)
    TextView textStartDate;
    @BindView(R.id.text_label_start_city)
    TextView textLabelStartCity;
    @BindView(R.id.text_arrive_date)
    TextView textArriveDate;
    @BindView(R.id.text_label_arrive_city)
    TextView textLabelArriveCity;
    @BindView(R.id.divider1)
    ImageView divider1;
    @BindView(R.id.text_remark)
    TextView textRemark;
    @BindView(R.id.divider2)
    ImageView divider2;
    @BindView(R.id.text_is_timeout)
    TextView textIsTimeout;
    @BindView(R.id.cardview_info)
    CardView cardviewInfo;
    @BindView(R.id.text_tripline_price_label)
    TextView textTriplinePriceLabel;
    @BindView(R.id.edit_tripline_price)
    TextView editTriplinePrice;
    @BindView(R.id.divider3)
    ImageView divider3;
    @BindView(R.id.text_tripline_prepare_label)
    TextView textTriplinePrepareLabel;
    @BindView(R.id.edit_tripline_prepare)
    TextView editTriplinePrepare;
    @BindView(R.id.divider4)
    ImageView divider4;
    @BindView(R.id.text_tripline_point_label)
    TextView textTriplinePointLabel;
    @BindView(R.id.edit_tripline_point)
    TextView editTriplinePoint;
    @BindView(R.id.divider5)
    ImageView divider5;

    /**
     * Set in initViewsAndEvents and used by setData to resolve the expiry text colors.
     */
    private Context context;

    public static TripGrabFragment newInstance() {
        Bundle args = new Bundle();

        TripGrabFragment fragment = new TripGrabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.fragment_grab_trip;
    }

    @Override
    protected void initViewsAndEvents() {
        context = getActivity();
        if (getArguments() != null) {
            // newInstance puts no "tripline" key, so this is null unless the caller added the map
            // to the arguments before the fragment was attached.
            LinkedTreeMap data = (LinkedTreeMap) getArguments().getSerializable("tripline");
            if (data != null) {
                setData(data);
            }
        }
    }

    public void setData(LinkedTreeMap detailInfo) {
        if (detailInfo != null) {
            if (detailInfo.get("departCity") != null)
                textStartCity.setText(detailInfo.get("departCity").toString());
            // Several arrival cities joined by "-" are shown joined by "、", so "A-B" becomes
            // "A、B".
            if (detailInfo.get("arriveCity") != null)
                textArriveCity.setText(detailInfo.get("arriveCity").toString().replace("-", "、"));
            // Both counts default to 0, so the people line is always written. Gson stores JSON
            // numbers in the map as Double, hence the cast and intValue: 2.0 adults and no
            // children key give "2个成人0个儿童".
            int adultNumber = 0;
            int childrenNumber = 0;
            if (detailInfo.get("adultNumber") != null)
                adultNumber = ((Double) detailInfo.get("adultNumber")).intValue();
            if (detailInfo.get("childrenNumber") != null)
                childrenNumber = ((Double) detailInfo.get("childrenNumber")).intValue();
            textPeopleNumber.setText(adultNumber + "个成人" + childrenNumber + "个儿童");
            if (detailInfo.get("transType") != null)
                textPayClass.setText(detailInfo.get("transType").toString());
            // Dates arrive as Double values, and CalendarUtil.getYearMonthDay turns them into
            // display text.
            if (detailInfo.get("departTime") != null)
                textStartDate.setText(CalendarUtil.getYearMonthDay((Double) detailInfo.get("departTime")));
            if (detailInfo.get("arriveTime") != null)
                textArriveDate.setText(CalendarUtil.getYearMonthDay((Double) detailInfo.get("arriveTime")));
            // The expiry flag is compared by its string form. Text "0" shows the expired label in
            // the divider color, and any other value shows the not-expired label in the primary
            // color. A missing flag leaves the view unchanged.
            if (detailInfo.get("isTimeOut") != null) {
                if (detailInfo.get("isTimeOut").toString().equals("0")) {
                    textIsTimeout.setText("已过期");
                    textIsTimeout.setTextColor(context.getResources().getColor(R.color.color_divider));
                } else {
                    textIsTimeout.setText("未过期");
                    textIsTimeout.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                }
            }
            // The grab's own offer, in the units its form asks them in (yuan, percent).
            if (detailInfo.get("price") != null)
                editTriplinePrice.setText("￥" + detailInfo.get("price").toString());
            if (detailInfo.get("perAccount") != null)
                editTriplinePrepare.setText(detailInfo.get("perAccount").toString() + "%");
            if (detailInfo.get("mark") != null)
                editTriplinePoint.setText(detailInfo.get("mark").toString());
            // The published request is a nested map; if it is absent, the price range, the remark
            // and divider1 keep their previous state.
            LinkedTreeMap publishInfo = (LinkedTreeMap) detailInfo.get("publish");
            if (publishInfo != null) {
                // Prices are printed with Double.toString, so a JSON 1200 shows as "￥1200.0".
                if (publishInfo.get("minPrice") != null)
                    textStartMoney.setText("￥" + ((Double) publishInfo.get("minPrice")).toString());
                if (publishInfo.get("maxPrice") != null)
                    textArriveMoney.setText("￥" + ((Double) publishInfo.get("maxPrice")).toString());
                // divider1 follows the remark: it is visible when the publish map has a mark and
                // gone otherwise.
                if (publishInfo.get("mark") != null) {
                    divider1.setVisibility(View.VISIBLE);
                    textRemark.setText(publishInfo.get("mark").toString());
                } else {
                    divider1.setVisibility(View.GONE);
                }
            }
        }
    }
}
