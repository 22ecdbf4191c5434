/*
 * Runs the launch screen. It decides whether to show a three-page guide or a plain background,
 * then moves on to MainActivity. If a chat token was saved earlier, it first tries a RongIM
 * connection. loadData compares the app's versionCode with the one stored under IS_FIRST_KEY: a
 * newer install shows the guide, whose last page reveals a control that calls startMain; otherwise
 * startMain runs after three seconds. Either way it tints the status bar and tries an automatic
 * login with stored credentials. startMain caches status and navigation bar heights measured from
 * the visible view before finishing.
 */
package com.brileto.yoto.mainpage.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.brileto.yoto.R;
import com.brileto.yoto.entity.HttpResult;
import com.brileto.yoto.entity.YotoUser;
import com.brileto.yoto.httputils.HttpMethods;
import com.brileto.yoto.httputils.ProgressSubscriber;
import com.brileto.yoto.httputils.SubscriberOnNextListener;
import com.brileto.yoto.mainpage.AppContext;
import com.brileto.yoto.mainpage.app.BaseActivity;
import com.brileto.yoto.utils.DisplayUtils;
import com.brileto.yoto.utils.LogUtils;
import com.brileto.yoto.utils.PreferencesUtils;
import com.brileto.yoto.utils.ToastUtils;
import com.brileto.yoto.utils.Utils;
import com.brileto.yoto.view.AnimationUtil;

import java.lang.reflect.Type;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

public class SplashActivity extends BaseActivity {
    /**
     * Holds the guide pages; visible only when the guide is shown, which also decides which view
     * getStatusBarHeight measures.
     */
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.iv_splash_bg)
    ImageView ivSplashBg;
    /**
     * Set in initViewsAndEvents; autologin and connect read it, so they must not run before that.
     */
    private Context context;
    /**
     * One guide page per entry; its length sets the page count and the last index, here 2.
     */
    int[] imgDrawable = {R.drawable.guide_page_1,
            R.drawable.guide_page_2,
            R.drawable.guide_page_3};

    private Unbinder unbind;
    /**
     * Created with the activity, so the delayed startMain posted in loadData runs on the
     * activity's thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Preference key holding the versionCode for which the guide was last shown.
     */
    public static final String IS_FIRST_KEY = "isFirstKey";
    /**
     * The view of the final guide page, captured in instantiateItem and read by the page-change
     * listener.
     */
    View lastItemView;
    int statusBarColor;
    int versionKey;

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        context = this;
        // An empty default means no token was saved, and then no connection is tried.
        SharedPreferences configs = getSharedPreferences("config", MODE_PRIVATE);
        String token = configs.getString("rongyun_user_token", "");
        if (!TextUtils.isEmpty(token)) {
            connect(token);
        }
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void loadData() {
        //判断是否第一次使用
        versionKey = PreferencesUtils.getInt(IS_FIRST_KEY, -1);
        // If the package lookup fails this stays 0, so the guide shows only while nothing has been
        // stored yet.
        int nowVersionCode = 0;
        try {
            nowVersionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Example: with 3 stored and installed version 4, the guide shows and 4 is stored. On the
        // next launch 4 < 4 is false, so it is skipped.
        if (versionKey < nowVersionCode) {
            //显示引导页
            statusBarColor = 0xfff0f0f0;
            // Saved before the guide is finished, so leaving partway through still skips the guide
            // next time.
            PreferencesUtils.putInt(IS_FIRST_KEY, nowVersionCode);
            viewpager.setVisibility(View.VISIBLE);
            ivSplashBg.setVisibility(View.GONE);
            viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // Stays null until the adapter has created the last page; selection events
                    // before then change nothing.
                    if (lastItemView != null) {
                        Button button = (Button) lastItemView.findViewById(R.id.button);
                        // Only the last page, index 2 with three drawables, reveals the overlay
                        // and animates the button in. Other pages only hide the button.
                        if (position == imgDrawable.length - 1) {
                            RelativeLayout reMainpage = (RelativeLayout) lastItemView.findViewById(R.id.re_to_mainpage);
                            reMainpage.setVisibility(View.VISIBLE);
                            AnimationUtil.open(button, SplashActivity.this);
                            button.setVisibility(View.VISIBLE);
                            // The click handler sits on the overlay layout, not on the button, and
                            // leads to startMain.
                            reMainpage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    startMain();
                                }
                            });
                        } else {
                            button.setVisibility(View.GONE);
                        }
                    }
                }
            });
            viewpager.setAdapter(new PagerAdapter() {
                @Override
                public int getCount() {
                    return imgDrawable.length;
                }

                @Override
                public boolean isViewFromObject(View view, Object object) {
                    // instantiateItem returns the page view itself as its key, so identity
                    // comparison is enough.
                    return view == object;
                }

                @Override
                public void destroyItem(ViewGroup container, int position, Object object) {
                    container.removeView((View) object);
                }

                @Override
                public View instantiateItem(ViewGroup container, int position) {
                    View view = LayoutInflater.from(SplashActivity.this).inflate(R.layout.item_imageview, null);
                    ImageView imageView = (ImageView) view.findViewById(R.id.image);

                    imageView.setImageResource(imgDrawable[position]);
                    container.addView(view);
                    RelativeLayout reMainpage = (RelativeLayout) view.findViewById(R.id.re_to_mainpage);
                    // Every page starts with the overlay and button hidden; only selecting the
                    // last page reveals them.
                    reMainpage.setVisibility(View.GONE);
                    Button button = (Button) view.findViewById(R.id.button);
                    button.setVisibility(View.GONE);
                    // If the last page is destroyed and recreated, this points the listener at the
                    // new view.
                    if (position == (imgDrawable.length - 1)) {
                        lastItemView = view;
                    }
                    return view;
                }
            });
        } else {
            //不显示引导页
            statusBarColor = 0xffffa234;
            viewpager.setVisibility(View.GONE);
            ivSplashBg.setVisibility(View.VISIBLE);
            // Without the guide, the main screen opens 3000 ms later.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startMain();
                }
            }, 3000);
        }
        // Window.setStatusBarColor exists only from API 21. The colour is ARGB: light grey for the
        // guide, orange otherwise.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(statusBarColor);
        }
        // Runs on both paths, alongside the guide or the countdown.
        autologin();
    }


    public void startMain() {
        // Called first because the navigation bar height below is derived from
        // DisplayUtils.screenHeight.
        DisplayUtils.initScreen(this);
        getStatusBarHeight();
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the splash screen from the back stack, so Back in MainActivity does
        // not return here.
        finish();
    }

    /**
     * Measures only once: a stored positive height is reused, and 0 or less triggers a new
     * measurement.
     */
    private void getStatusBarHeight() {
        int statusbarHeight = PreferencesUtils.getInt("status_bar_height", 0);
        if (statusbarHeight <= 0) {
            int[] location = new int[2];
            int h;
            // Measures whichever view is showing. That view's top screen coordinate is taken as
            // the status bar height.
            if (viewpager.getVisibility() == View.VISIBLE) {
                viewpager.getLocationOnScreen(location);
                h = viewpager.getHeight();
            } else {
                ivSplashBg.getLocationOnScreen(location);
                h = ivSplashBg.getHeight();
            }
            int statusBarHeight = location[1];
            PreferencesUtils.putInt("status_bar_height", statusBarHeight);
            // Example: screenHeight 1920, view top 72 and view height 1776 give a navigation bar
            // height of 72.
            int navBarHeight = DisplayUtils.screenHeight - statusBarHeight - h;
            PreferencesUtils.putInt("nav_bar_height", navBarHeight);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so the user cannot leave the splash or guide; the delayed startMain
        // still fires.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void autologin() {
        final String username = PreferencesUtils.getString("username", "");
        final String pwd = PreferencesUtils.getString("userpassword", "");
        // Login is tried only when both a username and a password are stored.
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(pwd)) {
            HttpMethods.getInstance().login(new ProgressSubscriber<>(new SubscriberOnNextListener<HttpResult<LinkedTreeMap>>() {
                @Override
                public void onNext(HttpResult<LinkedTreeMap> res) {
                    // Status "0" marks success. The returned map becomes the app's user bean and
                    // is cached as JSON along with name, photo and credentials.
                    if (res.getStatus().equals("0")) {
                        AppContext.getInstance().setUserBean(res.getData());
                        LogUtils.e(new Gson().toJson(res.getData()));
                        PreferencesUtils.putString("userinfo", new Gson().toJson(res.getData()));
                        PreferencesUtils.putString("username", username);
                        PreferencesUtils.putString("nickname", res.getData().get("name").toString());
                        if (res.getData().get("photo") != null) {
                            PreferencesUtils.putString("userphoto", res.getData().get("photo").toString());
                        }
                        PreferencesUtils.putString("userpassword", pwd);
                        // With the login data in hand, a chat token is obtained and a connection
                        // is made through the shared Utils helper.
                        Utils.getRongYunTokenAndConnect(context, res.getData());
                    } else {
                        // Any other status shows a toast saying automatic login failed because of
                        // the network.
                        ToastUtils.showToast(context, "抱歉，由于网络原因，自动登录失败");
                    }
                }
            }, context), username, pwd);
        }
    }

    private void connect(String token) {
        // Connects only when the package name matches the process name that
        // AppContext.getCurProcessName reports, so other processes of the app skip this.
        if (context.getApplicationInfo().packageName.equals(AppContext.getCurProcessName(context.getApplicationContext()))) {
            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {
                    String string = PreferencesUtils.getString("userinfo", "");
                    if (!TextUtils.isEmpty(string)) {
                        Type type = new TypeToken<YotoUser>() {
                        }.getType();
                        YotoUser user = new Gson().fromJson(string, type);
                    }
                }

                @Override
                public void onSuccess(String s) {
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                }
            });
        }
    }


}
