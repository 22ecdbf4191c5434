/*
 * Lets the user pick front and back ID photos from the gallery or camera, cropped and compressed,
 * and shows each photo in its own image slot. On confirm it starts an upload for each file and
 * submits the two file names as a JSON array. position records which slot the chooser was opened
 * for, and takeSuccess writes the compressed path into that slot of picPaths. The name sent to the
 * server is the last path segment of each local path, which is the same name passed to
 * uploadPicToAli.
 */
package com.brileto.yoto.mecenter.activity;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.brileto.yoto.R;
import com.brileto.yoto.entity.HttpResult;
import com.brileto.yoto.httputils.HttpMethods;
import com.brileto.yoto.httputils.ProgressSubscriber;
import com.brileto.yoto.httputils.SubscriberOnNextListener;
import com.brileto.yoto.mainpage.AppContext;
import com.brileto.yoto.mainpage.view.WhiteToolbar;
import com.brileto.yoto.mecenter.view.ChoseMyPhotoDialog;
import com.brileto.yoto.utils.ConvertUtils;
import com.brileto.yoto.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * 管家身份认证：上传身份证正反面照片（OSS），把两张照片的文件名以 JSON 数组提交 managerAuthen。
 * 成功后用户的 isCheckName 记为 "4"（认证中）。
 */
public class ManagerAuthenActivity extends OssPhotoActivity {

    @BindView(R.id.title_layout)
    WhiteToolbar titleLayout;
    @BindView(R.id.image_id_front)
    ImageView imageIdFront;
    @BindView(R.id.image_id_back)
    ImageView imageIdBack;

    private Context context;
    private Unbinder unbind;
    private TakePhoto takePhoto;
    private ChoseMyPhotoDialog choseMyPhotoDialog;

    /**
     * 0 正面，1 反面：本地压缩后的路径
     */
    private String[] picPaths = new String[2];
    /**
     * 正在选择的是哪一张
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getLayoutInflater().inflate(R.layout.activity_manager_authen, null));
        unbind = ButterKnife.bind(this);
        takePhoto = getTakePhoto();
        titleLayout.setTitle("管家认证");
        titleLayout.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both slots start with a placeholder; a slot's image is replaced only after a photo is
        // taken for it.
        imageIdFront.setImageResource(R.drawable.add_picture);
        imageIdBack.setImageResource(R.drawable.add_picture);
        initAli();
        initPhotoPicker();
    }

    private void initPhotoPicker() {
        choseMyPhotoDialog = new ChoseMyPhotoDialog(context, new ChoseMyPhotoDialog.BottomDialogListener() {
            @Override
            public void onClick(View view) {
                // Every tap builds a new output path in the public Pictures directory from
                // generateFileName, so each pick writes its own file.
                String tempFilePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/" + ConvertUtils.generateFileName();
                CropOptions.Builder builder = new CropOptions.Builder();
                builder.setWithOwnCrop(false);
                // An 800 by 500 aspect setting fixes the crop ratio at 8:5, and
                // setWithOwnCrop(false) leaves the cropping to TakePhoto rather than the library's
                // own cropper.
                builder.setAspectX(800).setAspectY(500);
                // 200 * 1024 = 204800 is the size cap given to the compressor, and 800 is its
                // pixel cap.
                CompressConfig config = new CompressConfig.Builder()
                        .setMaxSize(200 * 1024)
                        .setMaxPixel(800)
                        .enableReserveRaw(false)
                        .create();
                switch (view.getId()) {
                    case R.id.text_photo:  //照片
                        choseMyPhotoDialog.dismiss();
                        // Compression is enabled before each pick, so takeSuccess can read a
                        // compressed path.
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

    @OnClick(R.id.image_id_front)
    public void choseFront() {
        // The slot must be recorded before the chooser opens, because takeSuccess reads position
        // to decide where the result goes.
        position = 0;
        choseMyPhotoDialog.show();
    }

    @OnClick(R.id.image_id_back)
    public void choseBack() {
        position = 1;
        choseMyPhotoDialog.show();
    }

    @OnClick(R.id.button_confirm)
    public void confirm() {
        // Both photos are required. picPaths keeps front then back, so the array is always sent in
        // that order.
        if (picPaths[0] == null || picPaths[1] == null) {
            ToastUtils.showToast(context, "请上传身份证正反面照片");
            return;
        }
        ArrayList<String> picNames = new ArrayList<>();
        for (String path : picPaths) {
            // lastIndexOf plus one gives the segment after the final slash, so
            // ".../Pictures/a1.jpg" becomes "a1.jpg". A path with no slash gives index 0, and the
            // whole path is used.
            String fileName = path.substring(path.lastIndexOf("/") + 1);
            uploadPicToAli(fileName, path);
            picNames.add(fileName);
        }
        HttpMethods.getInstance().managerAuthen(new ProgressSubscriber<HttpResult<String>>(new SubscriberOnNextListener<HttpResult<String>>() {
            @Override
            public void onNext(HttpResult<String> res) {
                if (res.getStatus().equals("0")) {
                    ToastUtils.showToast(context, "提交成功，请耐心等待审核");
                    // The cached user map is updated only if a user is loaded, so the change shows
                    // without a refetch.
                    if (AppContext.getInstance().getUserBean() != null) {
                        AppContext.getInstance().getUserBean().put("isCheckName", "4");
                    }
                    finish();
                } else {
                    ToastUtils.showToast(context, "提交失败");
                }
            }
        }, context), new Gson().toJson(picNames));
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // A new result for the same slot overwrites the earlier path, so only the latest choice is
        // submitted.
        picPaths[position] = result.getImage().getCompressPath();
        Glide.with(context).load(new File(picPaths[position])).into(position == 0 ? imageIdFront : imageIdBack);
    }

    @Override
    protected void onDestroy() {
        // Views are unbound only after the superclass teardown has run.
        super.onDestroy();
        unbind.unbind();
    }
}
