/*
 * Shows the breakdown of the reserve for a trip map passed in the "tripline" extra, in up to three
 * sections: hotel, traffic and other reservations. Each section appears only when both its label
 * key and its price key are present. Each visible section fills its list with one
 * PrepareMoneyDetailAdapter built from those two strings. When none of the three label keys are
 * present, a no-data image and text replace the scroll content. Nothing is fetched: loadData is
 * empty, and all the work happens in initViewsAndEvents.
 */
package com.brileto.yoto.linedetail.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brileto.yoto.R;
import com.brileto.yoto.linedetail.adapter.PrepareMoneyDetailAdapter;
import com.brileto.yoto.mainpage.app.BaseActivity;
import com.brileto.yoto.mainpage.view.CustomerToolbar;

import java.util.HashMap;

public class PrepareMoneyDetailActivity extends BaseActivity {

    @BindView(R.id.title_layout)
    CustomerToolbar titleLayout;
    @BindView(R.id.btn_close)
    Button btnClose;
    @BindView(R.id.re_hotel)
    RelativeLayout reHotel;
    @BindView(R.id.recy_hotel)
    RecyclerView recyHotel;
    @BindView(R.id.text_hotel_reminder)
    TextView textHotelReminder;
    @BindView(R.id.divider1)
    ImageView divider1;
    @BindView(R.id.re_trans)
    RelativeLayout reTrans;
    @BindView(R.id.recy_traffic)
    RecyclerView recyTraffic;
    @BindView(R.id.text_traffic_reminder)
    TextView textTrafficReminder;
    @BindView(R.id.divider2)
    ImageView divider2;
    @BindView(R.id.recy_other)
    RecyclerView recyOther;
    @BindView(R.id.text_other_reminder)
    TextView textOtherReminder;
    @BindView(R.id.re_other)
    RelativeLayout reOther;
    @BindView(R.id.scroll_content)
    ScrollView scrollContent;
    @BindView(R.id.image_no_data)
    ImageView imageNoData;
    @BindView(R.id.text_no_data)
    TextView textNoData;

    /**
     * Trip map from the starting screen; it is read without a null check.
     */
    private HashMap tripLine;
    private Context context;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_prepare_money_detail;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {

        titleLayout.setTitle("准备金明细");
        //返回按钮监听
        titleLayout.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        context = this;
        tripLine = (HashMap) getIntent().getSerializableExtra("tripline");
        // Checks only the label keys. A section with a label but no price is hidden later, so the
        // scroll area can appear with all three sections hidden.
        if (tripLine.get("starHotel") == null && tripLine.get("transType") == null && tripLine.get("otherReserve") == null)
        {
            imageNoData.setVisibility(View.VISIBLE);
            textNoData.setVisibility(View.VISIBLE);
            scrollContent.setVisibility(View.GONE);
        }else
        {
            imageNoData.setVisibility(View.GONE);
            textNoData.setVisibility(View.GONE);
            scrollContent.setVisibility(View.VISIBLE);
            setHotelData();

            setTrafficData();
            setOtherData();
        }

    }

    /**
     * Shows the hotel section when "starHotel" and "hotelPrice" both exist. Values are passed on
     * with toString, so both strings and numbers are accepted.
     */
    private void setHotelData()
    {
        if (tripLine.get("starHotel") != null && tripLine.get("hotelPrice") != null)
        {
            reHotel.setVisibility(View.VISIBLE);
            textHotelReminder.setVisibility(View.VISIBLE);
            divider1.setVisibility(View.VISIBLE);
            recyHotel.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false));
            recyHotel.setAdapter(new PrepareMoneyDetailAdapter(tripLine.get("starHotel").toString(),tripLine.get("hotelPrice").toString()));
        }else
        {
            reHotel.setVisibility(View.GONE);
            textHotelReminder.setVisibility(View.GONE);
            divider1.setVisibility(View.GONE);
        }
    }

    private void setTrafficData() {
        if (tripLine.get("transType") != null && tripLine.get("tranPrice") != null)
        {
            reTrans.setVisibility(View.VISIBLE);
            textTrafficReminder.setVisibility(View.VISIBLE);
            divider2.setVisibility(View.VISIBLE);
            recyTraffic.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false));
            // Maps each digit code to a name by plain text replacement, so every digit in the
            // string is swapped: "1,2" becomes 火车,飞机, and "10" becomes 火车不包含. The replacements
            // contain no digits, so later steps never alter earlier results. transType must be a
            // String here, or the cast fails.
            String transType = ((String) tripLine.get("transType")).replace("0","不包含")
                    .replace("1","火车").replace("2","飞机")
                    .replace("3","轮船").replace("4","其他");
            recyTraffic.setAdapter(new PrepareMoneyDetailAdapter(transType,tripLine.get("tranPrice").toString()));
        }else
        {
            reTrans.setVisibility(View.GONE);
            textTrafficReminder.setVisibility(View.GONE);
            divider2.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the section first, then shows it only when both "otherReserve" and "reservePrice"
     * exist. Unlike the other two sections, it has no divider to toggle.
     */
    private void setOtherData() {
        reOther.setVisibility(View.GONE);
        textOtherReminder.setVisibility(View.GONE);

        if (tripLine.get("otherReserve") != null&& tripLine.get("reservePrice") != null)
        {
            reOther.setVisibility(View.VISIBLE);
            textOtherReminder.setVisibility(View.VISIBLE);
            recyOther.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false));
            recyOther.setAdapter(new PrepareMoneyDetailAdapter(tripLine.get("otherReserve").toString(),tripLine.get("reservePrice").toString()));
        }else
        {
            reOther.setVisibility(View.GONE);
            textOtherReminder.setVisibility(View.GONE);
        }
    }

    @Override
    protected void loadData() {

    }

    /**
     * The close button ends the screen, just as the toolbar's back arrow does.
     */
    @OnClick(R.id.btn_close)
    public void colsePage() {
        finish();
    }
}
