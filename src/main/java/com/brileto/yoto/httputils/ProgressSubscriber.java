/*
 * The dialog field is created on first show and set back to null on every dismiss, so each later
 * request builds a fresh dialog. The listener passed in receives only onNext values, never errors.
 * Callers need do nothing beyond subscribing, because onStart opens the dialog itself.
 */
package com.brileto.yoto.httputils;

import android.content.Context;
import android.content.DialogInterface;

import com.brileto.yoto.utils.ToastUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import rx.Subscriber;

/**
 * 请求开始时显示等待框，请求结束或出错时关闭；结果交给 SubscriberOnNextListener，
 * 出错时弹出提示。用户取消等待框时取消这次请求。
 */
public class ProgressSubscriber<T> extends Subscriber<T> implements ProgressCancelListener {

    private SubscriberOnNextListener<T> mSubscriberOnNextListener;
    private Context context;
    private LoadingDialog dialog;

    public ProgressSubscriber(SubscriberOnNextListener<T> mSubscriberOnNextListener, Context context) {
        this.mSubscriberOnNextListener = mSubscriberOnNextListener;
        this.context = context;
    }

    private void showProgressDialog() {
        // Built only when absent; the cancel listener links cancelling with the back key to
        // onCancelProgress.
        if (dialog == null) {
            dialog = new LoadingDialog(context);
            dialog.setCancelable(true);
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    onCancelProgress();
                }
            });
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    private void dismissProgressDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Nulled even when it was not showing, so the next showProgressDialog creates a new
        // dialog.
        dialog = null;
    }

    /**
     * 订阅开始时显示等待框
     */
    @Override
    public void onStart() {
        showProgressDialog();
    }

    @Override
    public void onCompleted() {
        dismissProgressDialog();
    }

    @Override
    public void onError(Throwable e) {
        // These three exception types mean there is no connection, so a fixed network message is
        // shown. Any other error shows the failure toast with the exception's message appended.
        if (e instanceof SocketTimeoutException || e instanceof ConnectException || e instanceof UnknownHostException) {
            ToastUtils.showToast(context, "网络中断，请检查您的网络状态");
        } else {
            ToastUtils.showToast(context, "请求失败：" + e.getMessage());
        }
        dismissProgressDialog();
    }

    @Override
    public void onNext(T t) {
        // The dialog stays up here; it closes only in onCompleted or onError.
        mSubscriberOnNextListener.onNext(t);
    }

    /**
     * 取消等待框的同时取消请求
     */
    @Override
    public void onCancelProgress() {
        if (!isUnsubscribed()) {
            unsubscribe();
        }
    }
}
