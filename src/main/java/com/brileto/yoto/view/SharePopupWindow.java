/*
 * Builds a bottom popup that offers sharing to WeChat friends, WeChat Moments, QQ and Sina Weibo
 * through ShareSDK. The constructor fixes the title, text and links, and takes the image from a
 * screenshot path. Tapping a platform closes the popup, fills one shared Platform.ShareParams with
 * the fields that platform needs and starts the share, with this object registered for the result
 * callbacks. A separate private method builds a dialog in which the Weibo text can be edited
 * before sharing.
 */
package com.brileto.yoto.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.brileto.yoto.R;
import com.brileto.yoto.utils.ScreenUtils;

import java.io.File;
import java.util.HashMap;

/**
 * 分享界面popwindow
 */
public class SharePopupWindow extends PopupWindow implements View.OnClickListener, PlatformActionListener {

    private Context context;
    private RelativeLayout wechatFriend;
    private RelativeLayout wechatConments;
    private RelativeLayout qq;
    private RelativeLayout sinaWeibo;
    private String title;
    private String titleUrl;
    private String imagePath;
    private String url;
    private Bitmap imagebitmap;
    private String text;
    private String siteUrl;
    private Platform.ShareParams sp;
    public final String ADD_FAVORITE_FLAG = "1";
    /**
     * The context is cast to Activity for the screenshot lookup, so it must be an Activity or
     * construction throws ClassCastException.
     */
    public SharePopupWindow(Context context) {
        this.context = context;
        title = "YOTO";
        titleUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.brileto.yoto";
        imagePath = ScreenUtils.getScreenShotAddress((Activity) context);
        url = "http://www.share-site.example/";
        text = "一路无忧的陪伴";
        siteUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.brileto.yoto";
        // One ShareParams object is reused for every share. Fields set for an earlier platform,
        // such as the QQ title link, remain set when a later share is started.
        sp = new Platform.ShareParams();
        showShareWindow();
    }




    /**
     * Builds and configures the popup content but does not display it. The caller still has to
     * show the window.
     */
    public void showShareWindow() {
        View popView = View.inflate(context, R.layout.popwindow_share, null);
        wechatFriend = popView.findViewById(R.id.re_wechat);
        wechatConments = popView.findViewById(R.id.re_wechat_wechatmoments);
        qq = popView.findViewById(R.id.re_qq);
        sinaWeibo = popView.findViewById(R.id.re_sinaweibo);
        wechatFriend.setOnClickListener(this);
        wechatConments.setOnClickListener(this);
        qq.setOnClickListener(this);
        sinaWeibo.setOnClickListener(this);
        TextView cancel = popView.findViewById(R.id.text_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(popView);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 0xFFFFFF has a zero alpha byte, so this background draws nothing. It is set so that the
        // window still has a background for outside-touch handling.
        setBackgroundDrawable(new ColorDrawable(0xFFFFFF));
        setOutsideTouchable(true);
        setFocusable(true);
        setAnimationStyle(R.style.style_bottom_popwindow_animation);

    }


    @Override
    public void onClick(View v) {
        // The popup is dismissed before the share starts, so it is already gone when the
        // platform's own screen opens.
        dismiss();
        switch (v.getId()) {
            case R.id.re_wechat:
                sp.setTitle(title);
                sp.setText(text);
                sp.setImagePath(imagePath);
                sp.setUrl(url);
                Platform weChat = ShareSDK.getPlatform(context, Wechat.NAME);
                weChat.setPlatformActionListener(this); // 设置分享事件回调
                // Sharing as a web page makes WeChat send url as the link, with the title, text
                // and image as its preview.
                sp.setShareType(Platform.SHARE_WEBPAGE);
                weChat.share(sp);
                break;
            case R.id.re_wechat_wechatmoments:
                sp.setTitle(title);
                sp.setImagePath(imagePath);
                sp.setUrl(url);
                Platform weChatmoment = ShareSDK.getPlatform(context, WechatMoments.NAME);
                weChatmoment.setPlatformActionListener(this); // 设置分享事件回调
                sp.setShareType(Platform.SHARE_WEBPAGE);
                weChatmoment.share(sp);
                break;
            case R.id.re_qq:
                sp.setTitle(title);
                sp.setTitleUrl(titleUrl); // 标题的超链接
                sp.setText(text);
                sp.setSite(context.getResources().getString(R.string.app_name));
                sp.setSiteUrl(siteUrl);
                // For QQ, the screenshot path is passed as the image URL, not as a local image
                // path.
                sp.setImageUrl(imagePath);
                Platform qqPlatform = ShareSDK.getPlatform(context, QQ.NAME);
                qqPlatform.setPlatformActionListener(this); // 设置分享事件回调
                qqPlatform.share(sp);
                break;
            case R.id.re_sinaweibo:
                sp.setText(text);
                sp.setImagePath(imagePath);
                // Unlike the other branches, the Weibo platform is fetched by name alone, without
                // passing the context.
                Platform sinaweibo = ShareSDK.getPlatform(SinaWeibo.NAME);
                sinaweibo.setPlatformActionListener(this); // 设置分享事件回调
                sinaweibo.share(sp);
                break;
            default:
                break;
        }
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

    }

    @Override
    public void onCancel(Platform platform, int i) {

    }

    private void showWeiboShareDialog() {
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.show();
        // The window is fetched after show(), so that setContentView below replaces the content
        // AlertDialog sets up when it is first shown.
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.layout_sinaweibo_share);
        alertDialog.setCanceledOnTouchOutside(true);
        final EditText content = window.findViewById(R.id.text_share_content);
        content.setText(text);
        // Places the cursor after the preset text so that typing continues from its end.
        content.setSelection(text.length());
        ImageView screenshot = window.findViewById(R.id.image_screen_shot);
        screenshot.setImageURI(Uri.fromFile(new File(imagePath)));
        Button share = window.findViewById(R.id.btn_confirm);
        Button cancel = window.findViewById(R.id.btn_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                alertDialog.dismiss();
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The edited text is read when Share is pressed, not when the dialog opens.
                sp.setText(content.getText().toString());
                sp.setImagePath(imagePath);
                Platform sinaweibo = ShareSDK.getPlatform(SinaWeibo.NAME);
                sinaweibo.setPlatformActionListener(SharePopupWindow.this); // 设置分享事件回调
                sinaweibo.share(sp);
            }
        });

    }
}
