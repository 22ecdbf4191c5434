/*
 * Keeps one process-wide instance, reachable through getInstance once onCreate has run, holding
 * three pieces of shared state: the logged-in user map, the trip draft as a JSONObject, and the
 * trip map used for chat cards. onCreate also sets up preferences. In the main process it
 * initialises RongIM together with the custom trip message, its item provider and the private
 * conversation template.
 */
package com.brileto.yoto.mainpage;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.brileto.yoto.chat.entity.RongyunTriplineMessage;
import com.brileto.yoto.chat.entity.TriplineMessageItemProvider;
import com.brileto.yoto.utils.PreferencesUtils;
import com.brileto.yoto.view.YotoPrivateConversationProvider;
import com.google.gson.internal.LinkedTreeMap;

import org.json.JSONObject;

import io.rong.imkit.RongIM;

/**
 * 应用入口：保存登录用户、正在编辑的行程和聊天中要发送的行程；主进程中初始化融云。
 */
public class AppContext extends Application {

    private static AppContext instance;

    // 登录返回的用户信息，null 表示未登录
    private LinkedTreeMap userBean;
    // 管家发布、抢单、编辑行程时共用的草稿
    private JSONObject currentEditingTripline;
    // 聊天时附带的行程卡片
    private LinkedTreeMap tripMap;

    public static AppContext getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else, so getInstance returns this object to code that runs during
        // the rest of startup; before this point it returns null.
        instance = this;
        PreferencesUtils.initPrefs(this);
        // 融云只在主进程中初始化
        if (getApplicationInfo().packageName.equals(getCurProcessName(getApplicationContext()))) {
            RongIM.init(this);
            RongIM.registerMessageType(RongyunTriplineMessage.class);
            RongIM.registerMessageTemplate(new TriplineMessageItemProvider());
            RongIM.getInstance().registerConversationTemplate(new YotoPrivateConversationProvider());
        }
    }

    /**
     * 当前进程的名字
     */
    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Matches this process's pid against the running app processes, and returns null when none
        // matches.
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    public LinkedTreeMap getUserBean() {
        return userBean;
    }

    public void setUserBean(LinkedTreeMap userBean) {
        this.userBean = userBean;
    }

    public JSONObject getCurrentEditingTripline() {
        return currentEditingTripline;
    }

    public void setCurrentEditingTripline(JSONObject currentEditingTripline) {
        this.currentEditingTripline = currentEditingTripline;
    }

    public LinkedTreeMap getTripMap() {
        return tripMap;
    }

    public void setTripMap(LinkedTreeMap tripMap) {
        this.tripMap = tripMap;
    }
}
