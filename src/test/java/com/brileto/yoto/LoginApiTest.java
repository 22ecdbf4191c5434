package com.brileto.yoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.brileto.yoto.entity.HttpResult;
import com.brileto.yoto.httputils.HttpMethods;
import com.brileto.yoto.httputils.ProgressSubscriber;
import com.brileto.yoto.httputils.SubscriberOnNextListener;
import com.google.gson.internal.LinkedTreeMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/** Login through HttpMethods and ProgressSubscriber against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginApiTest {
    private Activity activity;

    @Before
    public void setUp() {
        TestServer.get();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private <T> T call(java.util.function.Consumer<ProgressSubscriber<T>> request) {
        final AtomicReference<T> got = new AtomicReference<>();
        request.accept(new ProgressSubscriber<T>(new SubscriberOnNextListener<T>() {
            @Override
            public void onNext(T t) {
                got.set(t);
            }
        }, activity));
        TestServer.await(() -> got.get() != null);
        assertNotNull("no answer", got.get());
        return got.get();
    }

    private HttpResult<LinkedTreeMap> login(String phone, String password) {
        return this.<HttpResult<LinkedTreeMap>>call(s -> HttpMethods.getInstance().login(s, phone, password));
    }

    private HttpResult<String> register(String phone, String password) {
        this.<HttpResult<Integer>>call(s -> HttpMethods.getInstance().getVerifyCode(s, phone));
        return this.<HttpResult<String>>call(s -> HttpMethods.getInstance().register(s, phone, password));
    }

    @Test
    public void registeredPhoneWithRightPasswordLogsIn() {
        HttpResult<String> registered = register("13900000001", "secret1");
        assertEquals("0", registered.getStatus());
        HttpResult<LinkedTreeMap> res = login("13900000001", "secret1");
        assertEquals("0", res.getStatus());
        assertNotNull(res.getData().get("id"));
        assertEquals("13900000001", res.getData().get("username"));
    }

    @Test
    public void wrongPasswordAndUnknownPhoneAreRefused() {
        register("13900000002", "secret2");
        assertEquals("1", login("13900000002", "wrong").getStatus());
        assertEquals("2", login("13900000999", "secret2").getStatus());
    }
}
