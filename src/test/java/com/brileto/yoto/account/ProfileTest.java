/*
 * Covers four things reached from the Me tab: the switch to the manager role with identity
 * verification, the user and manager profile editors, the role-dependent guides and about page,
 * and the customer-service call with its permission request. Each test either signs in a seeded
 * user through TestServer or stays logged out, opens MainActivity, and moves between screens with
 * follow, which takes the intent started last. Results are checked on both sides: the Store's
 * users and objects tables show what reached the server, and the user_status preference and the
 * main screen's views show what the app displays.
 */
package com.brileto.yoto.account;

import static com.brileto.yoto.account.Screens.follow;
import static com.brileto.yoto.account.Screens.inDialog;
import static com.brileto.yoto.account.Screens.open;
import static com.brileto.yoto.account.Screens.tap;
import static com.brileto.yoto.account.Screens.tapForToast;
import static com.brileto.yoto.account.Screens.text;
import static com.brileto.yoto.account.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.brileto.yoto.R;
import com.brileto.yoto.SettleAfterEach;
import com.brileto.yoto.TestServer;
import com.brileto.yoto.mainpage.activity.MainActivity;
import com.brileto.yoto.mainpage.activity.NewUserReaderActivity;
import com.brileto.yoto.mainpage.adapter.HomeUserReaderAdapter;
import com.brileto.yoto.mainpage.adapter.HomeUserReaderManagerAdapter;
import com.brileto.yoto.mecenter.activity.AboutUsActivity;
import com.brileto.yoto.mecenter.activity.ChangeManagerInfoActivity;
import com.brileto.yoto.mecenter.activity.ChangeMyInfoActivity;
import com.brileto.yoto.mecenter.activity.ManagerAuthenActivity;
import com.brileto.yoto.mecenter.activity.MySettingActivity;
import com.brileto.yoto.utils.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

import standin.server.Store;

/** S5 role switch and verification, S6 profiles, S12 guides and legal text, S13 the service call: from the Me tab. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends SettleAfterEach {
    /**
     * Seeded server state, replaced before each test.
     */
    private Store store;

    /**
     * Starts each test on a new default event bus and a newly seeded server.
     */
    @Before
    public void setUp() {
        Screens.freshEventBus();
        store = TestServer.seeded();
    }

    /**
     * Returns the whole user map whose username equals the phone, or null when none does; tests
     * read fields such as isCheckName, idPic and photo from it.
     */
    private Map<String, Object> user(String phone) {
        for (Map<String, Object> u : store.users().values()) {
            if (phone.equals(u.get("username"))) {
                return u;
            }
        }
        return null;
    }

    /** Picks a photo: the tapped view opens ChoseMyPhotoDialog, whose item asks the TakePhoto stand-in. */
    private static void pickPhoto(android.app.Activity screen, int opener, int item) {
        tap(screen, opener);
        // The item lives in the dialog shown last, so it has to be tapped right after the opener
        // has shown that dialog.
        tap(inDialog(item));
    }

    @Test
    public void becomingAManagerNeedsVerificationAndAVerifiedOneSwitchesBothWays() {
        // This user is not yet verified, so become-manager opens the verification screen instead
        // of switching roles.
        TestServer.signIn("13800000002");
        MainActivity main = open(MainActivity.class);
        tap(main, R.id.text_become_manager);
        ManagerAuthenActivity authen = follow(ManagerAuthenActivity.class);
        // Submitting needs both sides of the ID card, and each side is picked with its own opener:
        // one through the photo item, one through the camera item.
        assertEquals("请上传身份证正反面照片", tapForToast(authen, R.id.button_confirm));
        pickPhoto(authen, R.id.image_id_front, R.id.text_photo);
        pickPhoto(authen, R.id.image_id_back, R.id.text_camera);
        assertEquals("提交成功，请耐心等待审核", tapForToast(authen, R.id.button_confirm));
        // The submission sets isCheckName to 4 on the server user, and the next tap on the entry
        // reports the review as pending.
        assertEquals("4", user("13800000002").get("isCheckName"));
        String idPic = (String) user("13800000002").get("idPic");
        // Both pictures upload asynchronously, so the test waits until the object store holds two
        // objects; every object name must then appear in the idPic value saved on the user.
        TestServer.await(() -> store.objects().size() == 2);
        assertEquals(2, store.objects().size());
        for (String name : store.objects().keySet()) {
            assertTrue(idPic.contains(name));
        }
        assertEquals("认证中，请耐心等待", tapForToast(main, R.id.text_become_manager));
        // While the review is pending, the role stays at 0.
        assertEquals(0, PreferencesUtils.getInt("user_status", 0));

        // This seeded user is already verified, so the same tap switches roles: user_status
        // becomes 1 and the main screen finishes and restarts.
        TestServer.signIn("13800000001");
        assertEquals("已切换为管家", tapForToast(main, R.id.text_become_manager));
        assertEquals(1, PreferencesUtils.getInt("user_status", 0));
        assertTrue(main.isFinishing());
        MainActivity managerMain = follow(MainActivity.class);
        // The restarted main screen uses the manager layout, which has text_homepage_title1, and
        // the same entry now offers to switch back.
        assertNotNull(managerMain.findViewById(R.id.text_homepage_title1));
        assertEquals("我要成为用户", text(managerMain, R.id.text_become_manager));
        assertEquals("已切换为用户", tapForToast(managerMain, R.id.text_become_manager));
        assertEquals(0, PreferencesUtils.getInt("user_status", 0));
        // Switching back sets user_status to 0, and the restarted screen again has the user
        // layout's new-reader entry.
        assertNotNull(follow(MainActivity.class).findViewById(R.id.text_new_reader));
    }

    @Test
    public void profileChangesReachTheServerAndTheMeTab() {
        TestServer.signIn("13800000002");
        MainActivity main = open(MainActivity.class);
        tap(main, R.id.text_see_info);
        ChangeMyInfoActivity mine = follow(ChangeMyInfoActivity.class);
        // An empty nickname is refused before anything is sent.
        type(mine, R.id.edit_nickname, "");
        assertEquals("请输入昵称", tapForToast(mine, R.id.button_confirm));
        type(mine, R.id.edit_nickname, "小明");
        pickPhoto(mine, R.id.re_change_photo, R.id.text_photo);
        // Sex and birthday are picked in dialogs; the date picker's confirm button has no id, so
        // it is found by its text.
        tap(mine, R.id.re_sex);
        tap(inDialog(R.id.re_girl));
        tap(mine, R.id.re_birthday);
        tap(inDialog("确定"));
        assertEquals("修改成功", tapForToast(mine, R.id.button_confirm));
        Map<String, Object> saved = user("13800000002");
        assertEquals("小明", saved.get("name"));
        // Picking re_girl is saved as sex 1.
        assertEquals("1", saved.get("sex"));
        // The server's birthday must equal what the screen shows, whichever date the picker
        // started on.
        assertEquals(text(mine, R.id.text_birthday), saved.get("birthday"));
        // The photo upload ends after the save answers, so the test waits until the object named
        // by the user's photo field exists.
        TestServer.await(() -> store.objects().containsKey(saved.get("photo")));
        assertTrue(store.objects().containsKey(saved.get("photo")));
        // The kept main screen shows the new nickname without being reopened.
        assertEquals("小明", text(main, R.id.text_login));

        TestServer.signIn("13800000001");
        // user_status 1 before opening makes the see-info entry open the manager editor, which is
        // prefilled with the seeded city.
        PreferencesUtils.putInt("user_status", 1);
        main = open(MainActivity.class);
        tap(main, R.id.text_see_info);
        ChangeManagerInfoActivity manager = follow(ChangeManagerInfoActivity.class);
        assertEquals("杭州", text(manager, R.id.edit_manager_city));
        type(manager, R.id.edit_nickname, "李导");
        type(manager, R.id.edit_manager_city, "苏州");
        assertEquals("修改成功", tapForToast(manager, R.id.button_confirm));
        assertEquals("李导", user("13800000001").get("name"));
        // The manager's city is saved in the user's address field.
        assertEquals("苏州", user("13800000001").get("address"));
        assertEquals("李导", text(main, R.id.text_login));
    }

    @Test
    public void guidesFollowTheRoleAndTheLegalTextsOpen() {
        // Logged out and in the user role, the guide list uses HomeUserReaderAdapter with 6 items.
        MainActivity main = open(MainActivity.class);
        tap(main, R.id.text_new_reader);
        RecyclerView guide = follow(NewUserReaderActivity.class).findViewById(R.id.recy_content);
        assertTrue(guide.getAdapter() instanceof HomeUserReaderAdapter);
        assertEquals(6, guide.getAdapter().getItemCount());
        // The about page opens from the settings screen.
        tap(main, R.id.re_setting);
        tap(follow(MySettingActivity.class), R.id.text_about_us);
        follow(AboutUsActivity.class);

        // In the manager role the guide opens from the homepage title and uses the manager adapter
        // with 5 items.
        TestServer.signIn("13800000001");
        PreferencesUtils.putInt("user_status", 1);
        main = open(MainActivity.class);
        tap(main, R.id.text_homepage_title1);
        guide = follow(NewUserReaderActivity.class).findViewById(R.id.recy_content);
        assertTrue(guide.getAdapter() instanceof HomeUserReaderManagerAdapter);
        assertEquals(5, guide.getAdapter().getItemCount());
    }

    @Test
    public void serviceCallAsksForThePermissionInTheMeTabThenDials() {
        MainActivity main = open(MainActivity.class);
        // The service entry shows a confirm dialog with the service number, and confirming it
        // requests CALL_PHONE.
        tap(main, R.id.re_connect_service);
        assertEquals("4000000000", ((TextView) inDialog(R.id.text_app_dialog_message)).getText().toString());
        tap(inDialog(R.id.text_app_dialog_yes));
        // Robolectric records the request on the activity; its request code and permissions are
        // passed back below as the answer.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);

        // F21: the answer reaches MeFragment's handler (the fragment asked), which dials, or says there is no permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        // Other started intents may be queued ahead of the dial, so the loop drops them until one
        // with ACTION_CALL comes up or none are left.
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (call != null && !Intent.ACTION_CALL.equals(call.getAction())) {
            call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(call);
        // The dial intent carries the number from the dialog as a tel URI.
        assertEquals("tel:4000000000", call.getDataString());

        // With the permission denied and a new main screen, a denied answer shows the
        // no-permission toast instead of dialing.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        main = open(MainActivity.class);
        tap(main, R.id.re_connect_service);
        tap(inDialog(R.id.text_app_dialog_yes));
        asked = shadowOf(main).getLastRequestedPermission();
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("没有电话权限", Screens.toast());
    }
}
