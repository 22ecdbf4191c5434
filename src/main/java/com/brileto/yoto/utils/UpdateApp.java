/*
 * Starts a background download of the app's installer through the system DownloadManager when
 * chectIfUpdate is called. That call first reads the installed version code into localVersion,
 * then enqueues the download from apkUrl, saves the expected file path under the apk_path
 * preference and shows a toast. The download runs in the system service, so nothing here waits for
 * it or tracks its progress.
 */
package com.brileto.yoto.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;

/**
 * 此类用于在后台升级安装包
 */

public class UpdateApp {

    private Context context;

    private int localVersion;
    private int webVersion;
    private String apkUrl = "http://downloads.example/yoto.apk";

    public UpdateApp(Context context) {
        this.context = context;
    }

    /**
     * 检查更新
     */
    public void chectIfUpdate() {
        //获取当前应用版本号
        getLocalVersion();
        //下载最新安装包
        getVersionInfoFromServer();

    }

    /**
     * 直接下载服务器上的安装包
     */
    private void getVersionInfoFromServer() {
        downloadApkWithoutProgress();
    }

    /**
     * 获取本地版本号
     */
    private void getLocalVersion() {
        PackageInfo info = null;
        try {
            // Looks up this app's own package entry. If the lookup throws, localVersion keeps its
            // previous value, which is 0 on a new instance.
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            //获取应用版本号
            localVersion = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 下载apk无下载进度
     */
    private void downloadApkWithoutProgress() {
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri resource = Uri.parse(apkUrl);
        DownloadManager.Request request = new DownloadManager.Request(resource);
        // The flags are OR-ed together, so the download may run over either mobile data or Wi-Fi.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        request.setShowRunningNotification(true);
        request.setVisibleInDownloadsUi(true);
        request.allowScanningByMediaScanner();
        // This directory and file name must stay in step with the path stored in the preference
        // below. That path is built separately from the storage root, not read back from the
        // request.
        request.setDestinationInExternalPublicDir("/download/", "yoto.apk");
        downloadManager.enqueue(request);
        PreferencesUtils.putString("apk_path", Environment.getExternalStorageDirectory().getAbsolutePath() + "/download/yoto.apk");
        //提示用户
        ToastUtils.showToast(context, "更新版本");

    }


}
