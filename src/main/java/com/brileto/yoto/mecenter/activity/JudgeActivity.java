package com.brileto.yoto.mecenter.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.brileto.yoto.R;
import com.brileto.yoto.entity.HttpResult;
import com.brileto.yoto.httputils.HttpMethods;
import com.brileto.yoto.httputils.ProgressSubscriber;
import com.brileto.yoto.httputils.SubscriberOnNextListener;
import com.brileto.yoto.mainpage.view.MyRatingBar;
import com.brileto.yoto.mainpage.view.WhiteToolbar;
import com.brileto.yoto.mecenter.adapter.PictureAdapter;
import com.brileto.yoto.mecenter.view.ChoseMyPhotoDialog;
import com.brileto.yoto.utils.ConvertUtils;
import com.brileto.yoto.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * 评价已完成的行程（订单详情"去评价"进入，extra "triplineId"）：行程安排和管家服务各 1~5 星、
 * 是否匿名、文字和最多 9 张图片（OSS），提交 addCommentAfterCompete。
 */
public class JudgeActivity extends OssPhotoActivity {

    private static final int REQUEST_PICTURES = 1;

    @BindView(R.id.title_layout)
    WhiteToolbar titleLayout;
    @BindView(R.id.rating_match)
    MyRatingBar ratingMatch;
    @BindView(R.id.rating_service)
    MyRatingBar ratingService;
    @BindView(R.id.edit_judge)
    EditText editJudge;
    @BindView(R.id.recy_pictures)
    RecyclerView recyPictures;
    @BindView(R.id.check_anonymous)
    CheckBox checkAnonymous;

    private Context context;
    private Unbinder unbind;
    private TakePhoto takePhoto;
    private ChoseMyPhotoDialog choseMyPhotoDialog;
    private String triplineId;

    private int matchStar = 5;
    private int serviceStar = 5;
    /**
     * 已选图片的本地路径
     */
    private ArrayList<String> pics = new ArrayList<>();
    private PictureAdapter pictureAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getLayoutInflater().inflate(R.layout.activity_judge, null));
        unbind = ButterKnife.bind(this);
        takePhoto = getTakePhoto();
        triplineId = getIntent().getStringExtra("triplineId");
        titleLayout.setTitle("评价");
        titleLayout.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initAli();
        initPhotoPicker();
        initRatingBars();
        initPictures();
    }

    private void initRatingBars() {
        ratingMatch.setStar(matchStar);
        ratingService.setStar(serviceStar);
        View.OnTouchListener starTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 按下或滑动的位置换算成 1~5 星
                int star = (int) Math.ceil(event.getX() * 5 / v.getWidth());
                star = Math.max(1, Math.min(5, star));
                ((MyRatingBar) v).setStar(star);
                if (v == ratingMatch) {
                    matchStar = star;
                } else {
                    serviceStar = star;
                }
                return true;
            }
        };
        ratingMatch.setOnTouchListener(starTouchListener);
        ratingService.setOnTouchListener(starTouchListener);
    }

    private void initPictures() {
        pictureAdapter = new PictureAdapter(context, pics);
        recyPictures.setLayoutManager(new GridLayoutManager(context, 4));
        recyPictures.setAdapter(pictureAdapter);
        pictureAdapter.setPictureClickListener(new PictureAdapter.PictureClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position == pics.size()) {
                    //添加图片
                    choseMyPhotoDialog.show();
                } else {
                    //查看、删除图片
                    Intent intent = new Intent(context, MultiPictureActivity.class);
                    intent.putExtra("position", position);
                    intent.putExtra("pics", pics);
                    intent.putExtra("visiable", true);
                    startActivityForResult(intent, REQUEST_PICTURES);
                }
            }
        });
        pictureAdapter.setPictureDeleteListener(new PictureAdapter.PictureDeleteListener() {
            @Override
            public void onItemClick(View view, int position) {
                pics.remove(position);
                pictureAdapter.notifyDataSetChanged();
            }
        });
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

    @OnClick(R.id.button_confirm)
    public void confirm() {
        String content = editJudge.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(context, "请输入评价内容");
            return;
        }
        ArrayList<String> picNames = new ArrayList<>();
        for (String path : pics) {
            String fileName = path.substring(path.lastIndexOf("/") + 1);
            uploadPicToAli(fileName, path);
            picNames.add(fileName);
        }
        HttpMethods.getInstance().addCommentAfterCompete(new ProgressSubscriber<HttpResult<LinkedTreeMap>>(new SubscriberOnNextListener<HttpResult<LinkedTreeMap>>() {
            @Override
            public void onNext(HttpResult<LinkedTreeMap> res) {
                if (res.getStatus().equals("0")) {
                    ToastUtils.showToast(context, "评价成功");
                    finish();
                } else {
                    ToastUtils.showToast(context, "评价失败");
                }
            }
        }, context), triplineId, checkAnonymous.isChecked() ? "1" : "0", matchStar, serviceStar, content, new Gson().toJson(picNames), getIntent().getStringExtra("supplierId"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICTURES && resultCode == RESULT_OK && data != null) {
            ArrayList<String> backPics = data.getStringArrayListExtra("pics");
            pics.clear();
            if (backPics != null) {
                pics.addAll(backPics);
            }
            pictureAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        pics.add(result.getImage().getCompressPath());
        pictureAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbind.unbind();
    }
}
