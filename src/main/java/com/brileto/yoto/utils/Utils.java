/*
 * Builds the chat token from the login map, saves it in preferences, and opens the RongIM
 * connection; the three callbacks only log the outcome.
 */
package com.brileto.yoto.utils;

import android.content.Context;

import com.brileto.yoto.mainpage.AppContext;
import com.google.gson.internal.LinkedTreeMap;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

/**
 * 杂项工具
 */
public class Utils {

    /**
     * 取得融云 token 并连接融云。后台接口不下发 token，聊天身份就是用户 id（会话的 targetId
     * 也是用户 id），所以 token 取登录信息中的 "id"；保存到 "rongyun_user_token"（退出登录时清空），
     * 并在主进程中连接融云。
     */
    public static void getRongYunTokenAndConnect(Context context, LinkedTreeMap userBean) {
        // userBean must hold an "id" key; if it is missing, get returns null and toString throws.
        String token = userBean.get("id").toString();
        PreferencesUtils.putString("rongyun_user_token", token);
        // Only the process whose name equals the package name connects; any other process of the
        // app still saves the token above but skips the connect.
        if (context.getApplicationInfo().packageName.equals(AppContext.getCurProcessName(context.getApplicationContext()))) {
            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {
                    LogUtils.e("融云 token 无效");
                }

                @Override
                public void onSuccess(String userId) {
                    LogUtils.e("融云连接成功：" + userId);
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    LogUtils.e("融云连接失败：" + errorCode);
                }
            });
        }
    }
}
