/*
 * Shows one travel need, passed in as a map under the "need_detail" extra: the user's photo and
 * name, the publish date, the departure and arrival cities, traveller counts, transport type,
 * price, date range and remark. actionStart puts the map into the intent, and loadData reads it
 * back and fills each view only when its key is present. The grab button forwards the same map to
 * the screen for editing a trip line before grabbing.
 */
package com.brileto.yoto.manager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.internal.LinkedTreeMap;
import com.brileto.yoto.R;
import com.brileto.yoto.mainpage.app.BaseActivity;
import com.brileto.yoto.mainpage.view.WhiteToolbar;
import com.brileto.yoto.publishtripline.activity.EditTriplineBeforeGrabActivity;
import com.brileto.yoto.utils.CalendarUtil;
import com.brileto.yoto.utils.StringUtil;
import com.brileto.yoto.view.RoundImageView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.HashMap;

public class NeedDetailsActivity extends BaseActivity {
    @BindView(R.id.title_layout)
    WhiteToolbar titleLayout;
    @BindView(R.id.image_mangager_photo)
    RoundImageView imageMangagerPhoto;
    @BindView(R.id.text_manager_name)
    TextView textManagerName;
    @BindView(R.id.item_publish_time)
    TextView itemPublishTime;
    @BindView(R.id.text_start_city)
    TextView textStartCity;
    @BindView(R.id.flow_arrive_city)
    TagFlowLayout flowArriveCities;
    @BindView(R.id.text_people_number)
    TextView textPeopleNumber;
    @BindView(R.id.text_trans_type)
    TextView textTransType;
    @BindView(R.id.text_price)
    TextView textPrice;
    @BindView(R.id.text_time)
    TextView textTime;
    @BindView(R.id.text_mark)
    TextView textMark;
    @BindView(R.id.btn_grab_order)
    Button btnGrabOrder;

    private Context context;

    /**
     * The map read in loadData. It is null when the extra is absent; then no view is filled and
     * the grab button forwards null.
     */
    private HashMap detailInfo;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_need_details;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        this.context = this;

        titleLayout.setTitle("需求详情");
        titleLayout.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void loadData() {
        // Numbers in the map are Doubles, since Gson stores JSON numbers that way in a
        // LinkedTreeMap, so counts, prices and times are cast from Double below.
        detailInfo  = (HashMap) getIntent().getSerializableExtra("need_detail");
        if (detailInfo != null) {
            HashMap user = (HashMap) detailInfo.get("user");
            if (user != null) {
                if (user.get("photo") != null) {
                    String url = user.get("photo").toString();
                    if (!TextUtils.isEmpty(url)) {
                        // URLs containing "http" are loaded as given; any other value is treated
                        // as a path and prefixed with the fixed image host.
                        if (url.contains("http")) {
                            Glide.with(context).load(url).into(imageMangagerPhoto);
                        } else {
                            Glide.with(context).load("http://img-bucket.example/" + url).into(imageMangagerPhoto);
                        }
                    }
                }
                if (user.get("name") != null) {
                    textManagerName.setText(user.get("name").toString());
                }
            }
            if (detailInfo.get("createTime") != null) {
                // createTime is cast to double and formatted by CalendarUtil.getYearMonthDay.
                itemPublishTime.setText(CalendarUtil.getYearMonthDay((double) detailInfo.get("createTime")));
            }
            if (detailInfo.get("departCity") != null) {
                textStartCity.setText(detailInfo.get("departCity").toString());
            }
            if (detailInfo.get("arrivalCity") != null) {
                // Arrival cities come as one string joined by "_". For example, "A_B_C" gives
                // three tags.
                String[] arriveCities = detailInfo.get("arrivalCity").toString().split("_");
                if (arriveCities != null && arriveCities.length > 0) {
                    flowArriveCities.setAdapter(new TagAdapter<String>(arriveCities) {
                        @Override
                        public View getView(FlowLayout parent, int position, String o) {
                            // Each city gets a fresh TextView from item_hot_search, inflated
                            // against the flow layout without attaching, because TagFlowLayout
                            // adds the returned view itself.
                            TextView tv = (TextView) LayoutInflater.from(context)
                                    .inflate(R.layout.item_hot_search, flowArriveCities, false);
                            tv.setText(o);
                            return tv;
                        }
                    });
                }

            }
            // Missing counts default to 0 and Double values are truncated: adultNumber 2.0 with no
            // childrenNumber gives "2个成人0个儿童".
            int adultNumber = 0;
            int childrenNumber = 0;
            if (detailInfo.get("adultNumber") != null) {
                adultNumber = ((Double) detailInfo.get("adultNumber")).intValue();
            }
            if (detailInfo.get("childrenNumber") != null) {
                childrenNumber = ((Double) detailInfo.get("childrenNumber")).intValue();
            }
            textPeopleNumber.setText(adultNumber + "个成人" + childrenNumber + "个儿童");

            if (detailInfo.get("transType") != null){
                textTransType.setText(detailInfo.get("transType").toString());
            }

            // money starts at 0.0 and adds minPrice, so the shown price equals minPrice; for
            // example, 1280.0 is formatted by StringUtil.formatBigDecimalNotE after "￥". Without
            // minPrice the price view is left unchanged.
            Double money = 0.0;
            if (detailInfo.get("minPrice") != null){
                money += (double) detailInfo.get("minPrice");
            }
            if (detailInfo.get("minPrice") != null){
                textPrice.setText("￥"+ StringUtil.formatBigDecimalNotE(money));
            }

            // The date range is shown only when both ends exist, as two formatted dates joined by
            // "-".
            if (detailInfo.get("departTime") != null&&detailInfo.get("arrivalTime")!=null){
                textTime.setText(CalendarUtil.getYearMonthDay((double) detailInfo.get("departTime"))+"-"
                +CalendarUtil.getYearMonthDay((double) detailInfo.get("arrivalTime")));
            }

            if (detailInfo.get("mark")!=null){
                textMark.setText(detailInfo.get("mark").toString());
            }

        }
    }

    @OnClick(R.id.btn_grab_order)
    public void clickGrabButton(){
        // Opens the pre-grab editing screen with the map exactly as loaded, including keys this
        // screen does not display.
        Intent intent = new Intent(context, EditTriplineBeforeGrabActivity.class);
        intent.putExtra("need_detail",detailInfo);
        startActivity(intent);
    }

    /**
     * Callers pass the Gson map for one need; it is stored as a Serializable extra and read back
     * in loadData.
     */
    public static void actionStart(Context context, LinkedTreeMap need){
        Intent intent = new Intent(context, NeedDetailsActivity.class);
        intent.putExtra("need_detail", need);
        context.startActivity(intent);
    }
}
