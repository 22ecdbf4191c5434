/*
 * Base for screens that take or pick a photo and upload it to Alibaba Cloud OSS. A subclass calls
 * initAli once to build the client, then uploadPicToAli for each file; both share the oss field.
 * Cancelled or failed photo actions go to the photo library's own handling first and then to a
 * toast.
 */
package com.brileto.yoto.mecenter.activity;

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
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.model.TResult;
import com.brileto.yoto.utils.ToastUtils;

/**
 * 拍照或选图后上传 OSS 的页面（个人信息、管家认证、评价）共用：OSS 客户端、上传，以及取消和失败的提示。
 */
public abstract class OssPhotoActivity extends TakePhotoActivity {

    /**
     * Assigned only in initAli and null until then.
     */
    private OSS oss;
    //oss参数
    private OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider("YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET");

    /**
     * Sends the local file at photoPath under the object key fileName and returns at once; the
     * result reaches only the two callbacks below. initAli must have run first, or oss is still
     * null.
     */
    protected void uploadPicToAli(String fileName, String photoPath) {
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

    protected void initAli() {
        ClientConfiguration conf = new ClientConfiguration();
        // 15 * 1000 is in milliseconds, so both timeouts are 15 seconds.
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // Socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        // The endpoint can be overridden with the system property yoto.oss.endpoint; without it
        // the default given here is used.
        oss = new OSSClient(getApplicationContext(), System.getProperty("yoto.oss.endpoint", "https://oss-cn-shanghai.aliyuncs.com"), credentialProvider, conf);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
        ToastUtils.showToast(this, "已取消");
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // The same permission hint is shown for every failure; msg is only passed on to super.
        super.takeFail(result, msg);
        ToastUtils.showToast(this, "请在您的手机管理软件中打开拍照权限");
    }
}
