/*
 * Shows the detail of one trip line (a picture banner, price, title, departure date, day counts,
 * tallies, and the leader's photo, name and star rating) read from two Gson LinkedTreeMap objects
 * kept in the fragment arguments under "manager" and "tripline". initViewsAndEvents hands both
 * maps to setData, which fills each view only when its key is present. Three header clicks open or
 * close collapsible sections, each by flipping its own boolean and swapping the arrow drawable.
 * Tapping the unsubscribe text opens a rule dialog built on first use; its contact link leads to a
 * confirm dialog and then a phone call, asking for CALL_PHONE first when it is not granted.
 */
package com.brileto.yoto.linedetail.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.internal.LinkedTreeMap;
import com.brileto.yoto.R;
import com.brileto.yoto.mainpage.fragment.BaseFragment;
import com.brileto.yoto.mainpage.view.MyRatingBar;
import com.brileto.yoto.utils.CalendarUtil;
import com.brileto.yoto.utils.GlideImageLoader;
import com.brileto.yoto.utils.PreferencesUtils;
import com.brileto.yoto.utils.ToastUtils;
import com.brileto.yoto.view.AppConfirmDialog;
import com.brileto.yoto.view.RoundImageView;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 行程明细
 */
public class TripLineFragment extends BaseFragment {
    //领队信息
    @BindView(R.id.image_manager)
    RoundImageView imageManager;
    @BindView(R.id.text_manager_name)
    TextView textManagerName;
    @BindView(R.id.rating_star_manager)
    MyRatingBar ratingStarManager;
    //费用标题
    @BindView(R.id.text_pay)
    TextView textPay;
    //退订规则
    @BindView(R.id.text_unsubscribe)
    TextView textUnsubscribe;
    //线路描述
    @BindView(R.id.text_line_descripe)
    TextView textLineDescripe;
    //默认图片
    @BindView(R.id.image_default_image)
    ImageView imageDefaultImage;
    @BindView(R.id.banner_pics)
    Banner bannerPics;

    //行程出发时间
    @BindView(R.id.text_start_day)
    TextView textStartDay;
    //行程天数
    @BindView(R.id.text_day_number)
    TextView textDayNumber;
    //行程预计
    @BindView(R.id.text_prepare_day_number)
    TextView textPrepareDayNumber;

    //点赞数量
    @BindView(R.id.text_like_number)
    TextView textLikeNumber;
    //景点数量
    @BindView(R.id.text_point_mumber)
    TextView textPointMumber;
    //美食数量
    @BindView(R.id.text_food_number)
    TextView textFoodNumber;
    //购物数量
    @BindView(R.id.text_shopping_number)
    TextView textShoppingNumber;
   //行程景点描述（为什么好玩）
    @BindView(R.id.text_line_good)
    TextView textLineGood;
    //支付箭头
    @BindView(R.id.image_spread_pay)
    ImageView imageSpreadPay;
    //注意事项箭头
    @BindView(R.id.image_spread_attention)
    ImageView imageSpreadAttention;

    //流程描述是否被展开
    private boolean procedureBoolean;
    /**
     * Shown and hidden by spreadProcedure; procedureBoolean starts false, so the first click makes
     * this section visible.
     */
    @BindView(R.id.li_procedurd)
    LinearLayout liProcedurd;
    //费用是否被展开
    private boolean payBoolean;
    /**
     * payBoolean also starts false, so the first click on the fee header shows this section.
     */
    @BindView(R.id.li_pay)
    LinearLayout liPay;

    //注意事项是否被展开
    private boolean attentionBoolean = true;
    /**
     * Unlike the other two sections, attentionBoolean starts true, so the first click hides this
     * text.
     */
    @BindView(R.id.text_attention)
    TextView textAttention;
    @BindView(R.id.image_spread_procedure)
    ImageView imageSpreadProcedure;

    /**
     * Taken from getActivity() in getContentViewLayoutId; string formatting, both dialogs, the
     * permission check and the toast all read it.
     */
    private Context context;
    //退订规则弹窗
    private AlertDialog dialog;

    @Override
    protected int getContentViewLayoutId() {
        // Stores the host activity before returning the layout; setData and the dialog builders
        // use context directly, so they rely on this having run first.
        context = getActivity();
        return R.layout.fragment_trip_line;
    }

    @Override
    protected void initViewsAndEvents() {
        //从Activity取出数据
        if (getArguments() != null) {
            // Either key may be absent, giving null, and setData then skips the matching section.
            LinkedTreeMap manager = (LinkedTreeMap) getArguments().getSerializable("manager");
            LinkedTreeMap tripLine = (LinkedTreeMap) getArguments().getSerializable("tripline");
            setData(manager, tripLine);
        }
    }

    @Override
    protected void loadData() {

    }

    //设置界面数据setData
    public void setData(LinkedTreeMap manager, LinkedTreeMap tripLine) {
        //显示行程相关数据
        if (tripLine != null) {
            //显示照片
            if (tripLine.get("picture") != null && !TextUtils.isEmpty(tripLine.get("picture").toString())) {
                // The picture value is a comma-separated list of file names, and each name is
                // prefixed with the image host to form its address, so "a.jpg,b.jpg" gives two
                // banner images.
                bannerPics.setVisibility(View.VISIBLE);
                imageDefaultImage.setVisibility(View.GONE);
                String picString = tripLine.get("picture").toString();
                String[] pics = picString.split(",");
                ArrayList<String> arrayPics = new ArrayList<>();
                for (int i = 0; i < pics.length; i++) {
                    arrayPics.add("http://pictures.example/" + pics[i]);
                }
                // The loader is set before setImages and start so that start can draw the images
                // with it.
                bannerPics.setImageLoader(new GlideImageLoader());
                bannerPics.setImages(arrayPics);
                bannerPics.start();
            } else {
                // With no picture, the default image takes the banner's place.
                bannerPics.setVisibility(View.GONE);
                imageDefaultImage.setVisibility(View.VISIBLE);
            }
            //费用显示
            if (tripLine.get("price") != null) {
                // Numbers in these maps arrive as Double, hence the casts; price is shown as the
                // Double's own text, so 120 displays as "120.0".
                textPay.setText(String.format(context.getString(R.string.pay_money), ((Double) tripLine.get("price")).toString()));
            }
            //行程描述
            if (tripLine.get("title") == null) {
                textLineDescripe.setText("");
            } else {
                textLineDescripe.setText(tripLine.get("title").toString());
            }

            //显示开始时间
            if (tripLine.get("departTime") != null) {
                // departTime holds epoch milliseconds as a Double; longValue drops any fraction
                // before the calendar is set.
                Double starttime = (Double) tripLine.get("departTime");
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(starttime.longValue());
                textStartDay.setText(CalendarUtil.getDotString(calendar));
            }
            //显示天数
            if (tripLine.get("tripDay") != null) {
                // intValue truncates, so 3.0 becomes 3 before it is put into the number_day
                // template.
                textDayNumber.setText(String.format(context.getString(R.string.number_day), ((Double) tripLine.get("tripDay")).intValue()));
            }

            //显示准备天数
            if (tripLine.get("redayTime") != null) {
                // Same number_day template and truncation as the trip length, here for redayTime.
                textPrepareDayNumber.setText(String.format(context.getString(R.string.number_day), ((Double) tripLine.get("redayTime")).intValue()));
            }
            //点赞数量
            if (tripLine.get("collectTimes") != null) {
                // This and the next three tallies share the number_ge template and the same
                // Double-to-int truncation.
                textLikeNumber.setText(String.format(context.getString(R.string.number_ge), ((Double) tripLine.get("collectTimes")).intValue()));
            }
            //景点数量
            if (tripLine.get("viewNumber") != null) {
                textPointMumber.setText(String.format(context.getString(R.string.number_ge), ((Double) tripLine.get("viewNumber")).intValue()));
            }
            //美食数量
            if (tripLine.get("foodNumber") != null) {
                textFoodNumber.setText(String.format(context.getString(R.string.number_ge), ((Double) tripLine.get("foodNumber")).intValue()));
            }
            //购物数量
            if (tripLine.get("shoppingNumber") != null) {
                textShoppingNumber.setText(String.format(context.getString(R.string.number_ge), ((Double) tripLine.get("shoppingNumber")).intValue()));
            }

            //显示行程景点描述
            if (tripLine.get("mark") != null) {
                textLineGood.setText(tripLine.get("mark").toString());
            }




        }

        //领队信息显示
        if (manager != null) {
            // name must be present whenever manager is non-null, since toString is called on it
            // with no check.
            textManagerName.setText(manager.get("name").toString());
            // A leader without reputation is shown with the full 5 stars; otherwise the Double is
            // narrowed to float for the rating bar.
            if (manager.get("reputation") == null) {
                ratingStarManager.setStar(5);
            } else {
                ratingStarManager.setStar((float) ((Double) manager.get("reputation")).doubleValue());
            }
            //设置头像
            if (manager.get("photo") != null) {
                // A value containing "http" is loaded as a full address; any other value is
                // treated as a file name and gets the same host prefix as the banner pictures.
                if (manager.get("photo").toString().contains("http")) {
                    Glide.with(getContext()).load(manager.get("photo")).into(imageManager);
                } else {
                    Glide.with(getContext()).load("http://pictures.example/" + manager.get("photo")).into(imageManager);
                }
            }

        }
    }

    //行程流程展开
    @OnClick(R.id.re_spread_procedure)
    public void spreadProcedure() {
        // The flag records whether the section is open; the branch closes or opens it and then
        // flips the flag, so the next click does the opposite.
        if (procedureBoolean) {
            liProcedurd.setVisibility(View.GONE);
            imageSpreadProcedure.setBackgroundResource(R.drawable.down_arrow_green169);
            procedureBoolean = false;
        } else {
            imageSpreadProcedure.setBackgroundResource(R.drawable.up_arrow_green169);
            liProcedurd.setVisibility(View.VISIBLE);
            procedureBoolean = true;
        }
    }

    //行程费用展开
    @OnClick(R.id.re_spread_pay)
    public void spreadPay() {
        // Same open and close pattern as spreadProcedure, applied to the fee section.
        if (payBoolean) {
            imageSpreadPay.setBackgroundResource(R.drawable.down_arrow_green169);
            liPay.setVisibility(View.GONE);
            payBoolean = false;
        } else {
            imageSpreadPay.setBackgroundResource(R.drawable.up_arrow_green169);
            liPay.setVisibility(View.VISIBLE);
            payBoolean = true;
        }
    }

    //行程注意事项展开
    @OnClick(R.id.re_spread_attention)
    public void spreadAttention() {
        // Same pattern again, but here the flag starts true, so this branch runs on the first
        // click.
        if (attentionBoolean) {
            textAttention.setVisibility(View.GONE);
            imageSpreadAttention.setBackgroundResource(R.drawable.down_arrow_green169);
            attentionBoolean = false;
        } else {
            imageSpreadAttention.setBackgroundResource(R.drawable.up_arrow_green169);
            textAttention.setVisibility(View.VISIBLE);
            attentionBoolean = true;
        }

    }

    //退订规则弹窗
    @OnClick(R.id.text_unsubscribe)
    public void clickUnsubscribe() {
        // The dialog is built once on first click and then reused, so the layout chosen from
        // user_status reflects that value only at the time of the first click.
        if (dialog == null) {
            initBackRuleDialog();
        }
        dialog.show();
    }

    //初始化退订
    private void initBackRuleDialog() {

        View layout;
        // A user_status of 0, which is also the default when unset, picks the regular rule layout;
        // any other value picks dialog_manager_back_rule.
        if (PreferencesUtils.getInt("user_status", 0) == 0) {
            layout = getActivity().getLayoutInflater().inflate(R.layout.dialog_back_rule, null);
        } else {
            layout = getActivity().getLayoutInflater().inflate(R.layout.dialog_manager_back_rule, null);
        }
        // Both controls below are looked up in the inflated layout, so each of the two layouts
        // must contain btn_close and text_connect_service.
        dialog = new AlertDialog.Builder(context).create();
        dialog.setView(layout);
        //关闭对话框
        Button close = layout.findViewById(R.id.btn_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        //联系客服
        TextView connect = layout.findViewById(R.id.text_connect_service);
        connect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The rule dialog is dismissed first so that the confirm dialog appears on its
                // own.
                dialog.dismiss();
                confirmCallService();
            }
        });

    }

    /**
     * The arguments are left empty, so initViewsAndEvents passes two nulls to setData and nothing
     * is filled unless the caller adds "manager" and "tripline" entries or calls setData itself.
     */
    public static TripLineFragment newInstance() {

        Bundle args = new Bundle();

        TripLineFragment fragment = new TripLineFragment();
        fragment.setArguments(args);
        return fragment;
    }



    /**
     * Built lazily by confirmCallService and reused on later calls.
     */
    private AppConfirmDialog callConfirmDialog;
    //确认客服电话弹窗
    private void confirmCallService(){
        if (callConfirmDialog==null){
            initCallConfirmDialog();
        }
        callConfirmDialog.show();
    }

    private void initCallConfirmDialog(){
        callConfirmDialog = new AppConfirmDialog(context);
        // Cancel only closes the dialog; confirm closes it and then goes on to callService, and
        // the message shows the number that will be dialled.
        callConfirmDialog.setNoOnclickListener("取消", new AppConfirmDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                callConfirmDialog.dismiss();
            }
        });
        callConfirmDialog.setYesOnclickListener("确认", new AppConfirmDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                callConfirmDialog.dismiss();
                callService();
            }
        });
        callConfirmDialog.setMessage("4000000000");
    }

    private void callService() {
        // Without CALL_PHONE the call waits: request code 110 is matched in
        // onRequestPermissionsResult, which places the same call once the permission is granted.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            // The fragment asks itself, so the answer comes to its own onRequestPermissionsResult.
            requestPermissions(new String[]{Manifest.permission.CALL_PHONE},
                    110);
        } else {
            // ACTION_CALL dials straight away instead of opening the dialer, which is why the
            // permission check comes first.
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
            startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 110) {
            // An empty results array, which Android returns when the request is interrupted,
            // counts as refused and shows the toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
                startActivity(intent);

            } else {
                //权限不足，不能链接
                ToastUtils.showToast(context, "没有电话权限");
            }
        }
        // Passed on for every request code so that the base class still sees the result.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
