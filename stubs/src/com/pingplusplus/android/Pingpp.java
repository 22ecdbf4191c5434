// Stand-in for the Ping++ payment SDK (com.pingplusplus.android). No payment channel is connected,
// so every payment stays unpaid: once createPayment has returned, the activity's onActivityResult
// gets REQUEST_CODE_PAYMENT, RESULT_OK and extras pay_result "fail", error_msg and extra_msg, the
// keys the pay screens read. It never reports "success".
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

public class Pingpp {
    public static final int REQUEST_CODE_PAYMENT = 1;

    public static void createPayment(final Activity activity, String charge, String qwalletAppId) {
        final Intent data = new Intent();
        data.putExtra("pay_result", "fail");
        data.putExtra("error_msg", "未接入支付渠道");
        data.putExtra("extra_msg", "，订单未支付");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    // onActivityResult is protected; the activity's own override runs.
                    Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult",
                            int.class, int.class, Intent.class);
                    onActivityResult.setAccessible(true);
                    onActivityResult.invoke(activity, REQUEST_CODE_PAYMENT, Activity.RESULT_OK, data);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }
}
