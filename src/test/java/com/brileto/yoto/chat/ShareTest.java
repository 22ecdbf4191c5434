/*
 * Drives the share popup from three screens (the main screen's Me tab, a trip line's detail screen
 * and a manager's center) and checks what each one passes to the sharing library. The share helper
 * opens the popup on the given activity, taps one platform button and returns the parameters the
 * library last recorded, so each call returns the share it just made. Calls run one after another
 * on the main looper, and the popup read is the latest one shown.
 */
package com.brileto.yoto.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;

import com.brileto.yoto.R;
import com.brileto.yoto.SettleAfterEach;
import com.brileto.yoto.TestServer;
import com.brileto.yoto.linedetail.activity.TriplineDetailActivity;
import com.brileto.yoto.mainpage.activity.MainActivity;
import com.brileto.yoto.manager.activity.ManagerCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.sharesdk.framework.Platform;

/** S15: the share popup from Me, a trip line and a manager hands the share over and closes. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest extends SettleAfterEach {

    /**
     * The main screen's share entry has a different id from the other two screens, so the button
     * is picked by the activity's type. The popup must be open before the platform tap and closed
     * after it.
     */
    private static Platform.ShareParams share(Activity activity, int platformButton) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(activity instanceof MainActivity ? R.id.re_invite : R.id.image_share).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(platformButton).performClick();
        assertFalse(popup.isShowing());
        return Platform.lastShared();
    }

    @Test
    public void eachEntrySharesThroughTheChosenPlatformAndCloses() {
        TestServer.seeded();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_main_me).performClick();
        Platform.ShareParams wechat = share(main, R.id.re_wechat);
        assertEquals("一路无忧的陪伴", wechat.get("text"));
        assertEquals(Platform.SHARE_WEBPAGE, wechat.get("shareType"));

        TriplineDetailActivity detail = Robolectric.buildActivity(TriplineDetailActivity.class,
                new Intent().putExtra("tripid", "150674448307066")).setup().get();
        Platform.ShareParams qq = share(detail, R.id.re_qq);
        assertEquals(detail.getString(R.string.app_name), qq.get("site"));

        ManagerCenterActivity center = Robolectric.buildActivity(ManagerCenterActivity.class, new Intent()
                .putExtra("managerId", "100000000000001").putExtra("managerName", "李向导")
                .putExtra("isCollected", "0")).setup().get();
        Platform.ShareParams weibo = share(center, R.id.re_sinaweibo);
        assertEquals("一路无忧的陪伴", weibo.get("text"));
        // This is an identity check: each share must produce a new parameters object rather than
        // reuse the earlier one.
        assertFalse(weibo == qq);
    }
}
