// Stand-in for ShareSDK's ShareSDK (cn.sharesdk): hands out the share platforms by name.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    public static Platform getPlatform(String name) {
        return new Platform();
    }

    public static Platform getPlatform(Context context, String name) {
        return new Platform();
    }
}
