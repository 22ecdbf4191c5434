/*
 * Runs the login form, driven by numbered EventBus events. The fragment registers itself when its
 * layout id is requested, posts 72 when "forget password" is tapped, and on event 73 checks the
 * fields and calls the login request. On status "0" it stores the returned user map in AppContext
 * and preferences, posts 75 and starts the RongCloud connection through Utils; status "2" posts
 * 81. The phone and password saved on success fill the form the next time it opens.
 */
package com.brileto.yoto.mecenter.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.brileto.yoto.R;
import com.brileto.yoto.entity.EventTypeNumber;
import com.brileto.yoto.entity.HttpResult;
import com.brileto.yoto.httputils.HttpMethods;
import com.brileto.yoto.httputils.ProgressSubscriber;
import com.brileto.yoto.httputils.SubscriberOnNextListener;
import com.brileto.yoto.mainpage.AppContext;
import com.brileto.yoto.mainpage.fragment.BaseFragment;
import com.brileto.yoto.utils.LogUtils;
import com.brileto.yoto.utils.MyWatcher;
import com.brileto.yoto.utils.PreferencesUtils;
import com.brileto.yoto.utils.ToastUtils;
import com.brileto.yoto.utils.Utils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginFragment extends BaseFragment {
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_pwd)
    EditText editPwd;
    @BindView(R.id.text_forget_pwd)
    TextView textForgetPwd;


    /**
     * Captured when the layout id is requested and used for toasts and for the network subscriber.
     */
    private Context context;

    @Override
    protected int getContentViewLayoutId() {
        context = getContext();
        // Registration happens here, so onEventMainThread receives events only after this method
        // has run.
        EventBus.getDefault().register(this);
        return R.layout.fragment_login;
    }

    @Override
    protected void initViewsAndEvents() {
        // The watcher is attached before the saved phone is restored, so the restored text also
        // passes through it.
        editPhone.addTextChangedListener(new MyWatcher(11, 0));
        // Fills the form with the phone and password saved by the last successful login, or with
        // empty strings if none were saved.
        editPhone.setText(PreferencesUtils.getString("username", ""));
        editPwd.setText(PreferencesUtils.getString("userpassword", ""));
    }

    @Override
    protected void loadData() {

    }

    @OnClick(R.id.text_forget_pwd)
    public void forgetPwd() {
        EventBus.getDefault().post(new EventTypeNumber(72));
    }

    /**
     * With no threadMode given, EventBus calls this on the thread that posted the event. The
     * method reads and writes views, so event 73 has to be posted from the main thread.
     */
    @Subscribe
    public void onEventMainThread(EventTypeNumber event) {
        // Only number 73 starts a login; every other number, including the 72 this fragment posts,
        // is ignored here.
        if (event.getNumber() == 73) {
            // These are final so the success callback can save the exact values that were sent.
            final String username = editPhone.getText().toString();
            final String pwd = editPwd.getText().toString();
            if (TextUtils.isEmpty(username)) {
                ToastUtils.showToast(context, "请填写手机号");
            } else if (TextUtils.isEmpty(pwd)) {
                ToastUtils.showToast(context, "请填写密码");
            } else {
                HttpMethods.getInstance().login(new ProgressSubscriber<HttpResult<LinkedTreeMap>>(new SubscriberOnNextListener<HttpResult<LinkedTreeMap>>() {
                    @Override
                    public void onNext(HttpResult<LinkedTreeMap> res) {
                        if (res.getStatus().equals("0")) {

                            ToastUtils.showToast(context, "登录成功");
                            // The user map is stored before event 75 is posted, so subscribers to
                            // 75 find it in AppContext and in preferences.
                            AppContext.getInstance().setUserBean(res.getData());
                            LogUtils.e(new Gson().toJson(res.getData()));
                            PreferencesUtils.putString("userinfo", new Gson().toJson(res.getData()));
                            PreferencesUtils.putString("username", username);
                            // name and photo are optional. When either is missing, the value
                            // already in preferences is left as it is.
                            if (res.getData().get("name") != null) {
                                PreferencesUtils.putString("nickname", res.getData().get("name").toString());
                            }
                            if (res.getData().get("photo") != null) {
                                PreferencesUtils.putString("userphoto", res.getData().get("photo").toString());
                            }
                            PreferencesUtils.putString("userpassword", pwd);
                            EventBus.getDefault().post(new EventTypeNumber(75));
                            Utils.getRongYunTokenAndConnect(context,res.getData());

                        } else if (res.getStatus().equals("2")) {
                            ToastUtils.showToast(context, "用户不存在，请先注册");
                            EventBus.getDefault().post(new EventTypeNumber(81));
                        } else if (res.getStatus().equals("1")) {
                            // Statuses "1" and "3" show the same message. Any other status gives
                            // no feedback.
                            ToastUtils.showToast(context, "用户名或密码错误");
                        } else if (res.getStatus().equals("3")) {
                            ToastUtils.showToast(context, "用户名或密码错误");
                        }
                    }
                }, context), username, pwd);
            }

        }
    }

    private void connect(String token) {

        // The connection is made only when the current process name equals the package name, so
        // any other process of the app skips it.
        if (context.getApplicationInfo().packageName.equals(AppContext.getCurProcessName(context.getApplicationContext()))) {
            /**
             * 建立与融云服务器的连接
             */
            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                /**
                 * Token 错误
                 */
                @Override
                public void onTokenIncorrect() {
                }

                /**
                 * 连接融云成功
                 *
                 */
                @Override
                public void onSuccess(String userid) {


                }

                /**
                 * 连接融云失败
                 *
                 * @param errorCode 错误码
                 */
                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {


                }
            });
        }
    }

}
