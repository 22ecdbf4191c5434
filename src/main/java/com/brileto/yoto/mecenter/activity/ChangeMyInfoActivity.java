package com.brileto.yoto.mecenter.activity;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.brileto.yoto.R;
import com.brileto.yoto.entity.EventTypeNumber;
import com.brileto.yoto.entity.HttpResult;
import com.brileto.yoto.httputils.HttpMethods;
import com.brileto.yoto.httputils.ProgressSubscriber;
import com.brileto.yoto.httputils.SubscriberOnNextListener;
import com.brileto.yoto.mainpage.AppContext;
import com.brileto.yoto.mainpage.view.WhiteToolbar;
import com.brileto.yoto.mecenter.view.ChoseMyPhotoDialog;
import com.brileto.yoto.mecenter.view.ChoseSexDialog;
import com.brileto.yoto.utils.CalendarUtil;
import com.brileto.yoto.utils.ConvertUtils;
import com.brileto.yoto.utils.PreferencesUtils;
import com.brileto.yoto.utils.ToastUtils;
import com.brileto.yoto.view.RoundImageView;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户修改个人信息：头像（相册或拍照，上传 OSS）、昵称、性别、生日，提交 changUserInfo。
 * 成功后更新内存中的用户和 nickname / userphoto / userinfo 偏好，并发 75 让"我的"页面刷新。
 * 管家的 ChangeManagerInfoActivity 沿用这些，只换布局、标题、提交的接口和多出的字段。
 */
public class ChangeMyInfoActivity extends OssPhotoActivity {

    @BindView(R.id.title_layout)
    WhiteToolbar titleLayout;
    @BindView(R.id.image_photo)
    RoundImageView imagePhoto;
    @BindView(R.id.re_change_photo)
    RelativeLayout reChangePhoto;
    @BindView(R.id.edit_nickname)
    EditText editNickname;
    @BindView(R.id.text_sex)
    TextView textSex;
    @BindView(R.id.re_sex)
    RelativeLayout reSex;
    @BindView(R.id.text_birthday)
    TextView textBirthday;
    @BindView(R.id.re_birthday)
    RelativeLayout reBirthday;
    @BindView(R.id.text_phone)
    TextView textPhone;

    private Context context;
    private Unbinder unbind;
    private TakePhoto takePhoto;
    private ChoseMyPhotoDialog choseMyPhotoDialog;
    private ChoseSexDialog choseSexDialog;
    private TimePickerView timePickerView;
    LinkedTreeMap userBean;

    /**
     * 新选的头像：本地压缩后的路径和上传到 OSS 的文件名，未换头像时为 null
     */
    private String photoPath;
    String photoName;
    /**
     * "0" 男，"1" 女
     */
    String sex;
    String birthday;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getLayoutInflater().inflate(getContentViewLayoutId(), null));
        unbind = ButterKnife.bind(this);
        takePhoto = getTakePhoto();
        initViewsAndEvents();
    }

    protected int getContentViewLayoutId() {
        return R.layout.activity_change_my_info;
    }

    protected void initViewsAndEvents() {
        titleLayout.setTitle("个人信息");
        titleLayout.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initAli();
        initPhotoPicker();
        initSexDialog();
        initTimePicker();

        userBean = AppContext.getInstance().getUserBean();
        String photo = PreferencesUtils.getString("userphoto", "");
        if (!TextUtils.isEmpty(photo)) {
            if (photo.contains("http")) {
                Glide.with(context).load(photo).into(imagePhoto);
            } else {
                Glide.with(context).load("http://image-store.example/" + photo).into(imagePhoto);
            }
        } else {
            imagePhoto.setImageResource(R.drawable.header_default);
        }
        editNickname.setText(PreferencesUtils.getString("nickname", ""));
        textPhone.setText(PreferencesUtils.getString("username", ""));
        if (userBean != null) {
            if (userBean.get("sex") != null) {
                sex = userBean.get("sex").toString();
                textSex.setText(sex.equals("0") ? "男" : "女");
            }
            if (userBean.get("birthday") != null) {
                birthday = userBean.get("birthday").toString();
                textBirthday.setText(birthday);
            }
        }
    }

    private void initPhotoPicker() {
        choseMyPhotoDialog = new ChoseMyPhotoDialog(context, new ChoseMyPhotoDialog.BottomDialogListener() {
            @Override
            public void onClick(View view) {
                String tempFilePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/" + ConvertUtils.generateFileName();
                CropOptions.Builder builder = new CropOptions.Builder();
                builder.setWithOwnCrop(false);
                builder.setAspectX(800).setAspectY(800);
                CompressConfig config = new CompressConfig.Builder()
                        .setMaxSize(100 * 1024)
                        .setMaxPixel(800)
                        .enableReserveRaw(false)
                        .create();
                switch (view.getId()) {
                    case R.id.text_photo:  //照片
                        choseMyPhotoDialog.dismiss();
                        takePhoto.onEnableCompress(config, false);
                        takePhoto.onPickFromGalleryWithCrop(Uri.fromFile(new File(tempFilePath)), builder.create());
                        break;
                    case R.id.text_camera:  //拍照
                        choseMyPhotoDialog.dismiss();
                        takePhoto.onEnableCompress(config, false);
                        takePhoto.onPickFromCaptureWithCrop(Uri.fromFile(new File(tempFilePath)), builder.create());
                        break;
                    case R.id.button_cancel:
                        choseMyPhotoDialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void initSexDialog() {
        choseSexDialog = new ChoseSexDialog(context, new ChoseSexDialog.BottomDialogListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.re_boy:
                        sex = "0";
                        textSex.setText("男");
                        break;
                    case R.id.re_girl:
                        sex = "1";
                        textSex.setText("女");
                        break;
                    default:
                        break;
                }
                choseSexDialog.dismiss();
            }
        });
    }

    private void initTimePicker() {
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, Calendar.JANUARY, 1);
        Calendar endDate = Calendar.getInstance();
        timePickerView = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                birthday = CalendarUtil.getAllFieldFormatString(calendar);
                textBirthday.setText(birthday);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(21)
                .setDate(Calendar.getInstance())
                .setRangDate(startDate, endDate)
                .setBackgroundId(0xFFFFFF)
                .setDecorView(null)
                .build();
    }

    @OnClick(R.id.re_change_photo)
    public void changPhoto() {
        choseMyPhotoDialog.show();
    }

    @OnClick(R.id.re_sex)
    public void clickSex() {
        choseSexDialog.show();
    }

    @OnClick(R.id.re_birthday)
    public void changeBirthday() {
        timePickerView.show();
    }

    @OnClick(R.id.button_confirm)
    public void confirm() {
        final String nickname = editNickname.getText().toString();
        if (TextUtils.isEmpty(nickname)) {
            ToastUtils.showToast(context, "请输入昵称");
            return;
        }
        if (photoPath != null) {
            uploadPicToAli(photoName, photoPath);
        }
        submit(new ProgressSubscriber<HttpResult<String>>(new SubscriberOnNextListener<HttpResult<String>>() {
            @Override
            public void onNext(HttpResult<String> res) {
                if (res.getStatus().equals("0")) {
                    ToastUtils.showToast(context, "修改成功");
                    PreferencesUtils.putString("nickname", nickname);
                    if (photoName != null) {
                        PreferencesUtils.putString("userphoto", photoName);
                    }
                    if (userBean != null) {
                        userBean.put("name", nickname);
                        if (photoName != null) {
                            userBean.put("photo", photoName);
                        }
                        if (sex != null) {
                            userBean.put("sex", sex);
                        }
                        if (birthday != null) {
                            userBean.put("birthday", birthday);
                        }
                        keep(userBean);
                        PreferencesUtils.putString("userinfo", new Gson().toJson(userBean));
                    }
                    EventBus.getDefault().post(new EventTypeNumber(75));
                    finish();
                } else {
                    ToastUtils.showToast(context, "修改失败");
                }
            }
        }, context), nickname);
    }

    /**
     * 提交修改，名字已检查过
     */
    protected void submit(ProgressSubscriber<HttpResult<String>> subscriber, String nickname) {
        String underwrite = userBean != null && userBean.get("underwrite") != null ? userBean.get("underwrite").toString() : null;
        HttpMethods.getInstance().changUserInfo(subscriber, photoName, nickname, sex, birthday, underwrite);
    }

    /**
     * 修改成功后，把子类多出的字段记入内存中的用户
     */
    protected void keep(LinkedTreeMap userBean) {
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        photoPath = result.getImage().getCompressPath();
        photoName = photoPath.substring(photoPath.lastIndexOf("/") + 1);
        Glide.with(context).load(new File(photoPath)).into(imagePhoto);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbind.unbind();
    }
}
