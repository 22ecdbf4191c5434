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

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoActivity;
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
public class ManagerAuthenActivity extends TakePhotoActivity {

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

    private OSS oss;
    //oss参数
    private OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider("YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET");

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
        imageIdFront.setImageResource(R.drawable.add_picture);
        imageIdBack.setImageResource(R.drawable.add_picture);
        initAli();
        initPhotoPicker();
    }

    private void initPhotoPicker() {
        choseMyPhotoDialog = new ChoseMyPhotoDialog(context, new ChoseMyPhotoDialog.BottomDialogListener() {
            @Override
            public void onClick(View view) {
                String tempFilePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/" + ConvertUtils.generateFileName();
                CropOptions.Builder builder = new CropOptions.Builder();
                builder.setWithOwnCrop(false);
                builder.setAspectX(800).setAspectY(500);
                CompressConfig config = new CompressConfig.Builder()
                        .setMaxSize(200 * 1024)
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

    @OnClick(R.id.image_id_front)
    public void choseFront() {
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
        if (picPaths[0] == null || picPaths[1] == null) {
            ToastUtils.showToast(context, "请上传身份证正反面照片");
            return;
        }
        ArrayList<String> picNames = new ArrayList<>();
        for (String path : picPaths) {
            String fileName = path.substring(path.lastIndexOf("/") + 1);
            uploadPicToAli(fileName, path);
            picNames.add(fileName);
        }
        HttpMethods.getInstance().managerAuthen(new ProgressSubscriber<HttpResult<String>>(new SubscriberOnNextListener<HttpResult<String>>() {
            @Override
            public void onNext(HttpResult<String> res) {
                if (res.getStatus().equals("0")) {
                    ToastUtils.showToast(context, "提交成功，请耐心等待审核");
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

    private void uploadPicToAli(String fileName, String photoPath) {
        PutObjectRequest put = new PutObjectRequest("yotoclub", fileName, photoPath);
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
            }
        });
    }

    private void initAli() {
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // Socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        oss = new OSSClient(context.getApplicationContext(), System.getProperty("yoto.oss.endpoint", "http://oss-cn-shanghai.aliyuncs.com"), credentialProvider, conf);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
        ToastUtils.showToast(context, "已取消");
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        ToastUtils.showToast(context, "请在您的手机管理软件中打开拍照权限");
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        picPaths[position] = result.getImage().getCompressPath();
        Glide.with(context).load(new File(picPaths[position])).into(position == 0 ? imageIdFront : imageIdBack);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbind.unbind();
    }
}
