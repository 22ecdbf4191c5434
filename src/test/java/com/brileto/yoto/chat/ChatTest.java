/*
 * Checks the chats that the app opens through RongIM, reading the conversation list back with
 * ChatSupport, where the top entry is the chat opened last. setUp seeds the server and disconnects
 * RongIM before a test signs in. The customer test opens a line's detail, chats with its manager
 * and checks the trip data kept for the trip card. It then confirms that the booking screen, built
 * from a parcelled intent, returns to that manager's chat. The manager test inserts a grab row,
 * signs in with user_status 1 and chats with the grab's customer from the home card.
 */
package com.brileto.yoto.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brileto.yoto.R;
import com.brileto.yoto.SettleAfterEach;
import com.brileto.yoto.TestServer;
import com.brileto.yoto.linedetail.activity.TriplineDetailActivity;
import com.brileto.yoto.linedetail.activity.UserConfirmTriplineActivity;
import com.brileto.yoto.mainpage.AppContext;
import com.brileto.yoto.mainpage.activity.MainActivity;
import com.brileto.yoto.utils.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

/** C13 a customer chats with a line's manager; M11 a manager chats with the customer of a grab. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest extends SettleAfterEach {
    /**
     * Seeded line whose manager is the chat target in the customer test and whose id the grab row
     * points at.
     */
    private static final String LINE = "150674448307066";

    @Before
    public void setUp() {
        TestServer.seeded();
        // Runs after seeding and before each test signs in, so each test starts with its own IM
        // connection.
        RongIM.getInstance().disconnect();
    }

    /**
     * Conversation 0 is taken as the chat opened most recently; both its target id and its title
     * are compared.
     */
    private static void assertTopChat(String targetId, String title) {
        Conversation top = ChatSupport.conversations().get(0);
        assertEquals(targetId, top.getTargetId());
        assertEquals(title, top.getConversationTitle());
    }

    @Test
    public void firstChatAboutALineKeepsTheLineForTheTripCard() {
        TestServer.signIn("13800000002");
        TriplineDetailActivity detail = Robolectric.buildActivity(TriplineDetailActivity.class,
                new Intent().putExtra("tripid", LINE)).setup().get();
        // The call button needs the manager loaded, so the test waits until the manager's name is
        // shown.
        TestServer.await(() -> "李向导".equals(((TextView) detail.findViewById(R.id.text_manager_name)).getText().toString()));

        detail.findViewById(R.id.text_call_manager).performClick();
        assertTopChat("100000000000001", "李向导");
        // The first chat about a line puts the line in AppContext's trip map and records its id in
        // the tripline_id preference list.
        assertEquals(LINE, AppContext.getInstance().getTripMap().get("id"));
        assertEquals(Arrays.asList(LINE), PreferencesUtils.getStringList("tripline_id"));

        // the next chat about the same line sends no trip card
        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.text_call_manager).performClick();
        assertNull(AppContext.getInstance().getTripMap());

        // the booking screen chats with the same manager
        RongIM.getInstance().startPrivateChat(detail, "111111111111111", "YOTO");
        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.button_action).performClick();
        // handedOver parcels the intent as the system would, so a map extra reaches
        // UserConfirmTriplineActivity as a HashMap.
        Intent next = shadowOf(detail).getNextStartedActivity();
        UserConfirmTriplineActivity confirm = Robolectric.buildActivity(UserConfirmTriplineActivity.class,
                ChatSupport.handedOver(next)).setup().get();
        confirm.findViewById(R.id.text_call_manager).performClick();
        assertTopChat("100000000000001", "李向导");
        assertEquals(2, ChatSupport.conversations().size());
    }

    @Test
    public void managerChatsWithTheCustomerOfAGrabNotYetContacted() {
        // A grab on LINE by the manager 100000000000001, for the publish 160000000000002.
        Map<String, Object> grab = new LinkedHashMap<>();
        grab.put("publishId", "160000000000002");
        grab.put("tripLineId", LINE);
        grab.put("supplierId", "100000000000001");
        grab.put("createTime", System.currentTimeMillis());
        TestServer.get().store().insert("competes", grab);
        // user_status is set before signIn, so MainActivity is built for the manager account.
        PreferencesUtils.putInt("user_status", 1);
        TestServer.signIn("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grabs = main.findViewById(R.id.recy_grab_tripline);
        // laidOut measures and lays out the list at 720 by 1280 on every poll, since the list
        // otherwise has no children to count.
        TestServer.await(() -> ChatSupport.laidOut(grabs).getChildCount() > 0);

        View card = grabs.getChildAt(0);
        // A grab whose customer has not been contacted shows this status text and a visible chat
        // icon.
        assertEquals("未沟通", ((TextView) card.findViewById(R.id.text_connect_manager)).getText().toString());
        View chat = card.findViewById(R.id.image_connect_user);
        assertEquals(View.VISIBLE, chat.getVisibility());
        chat.performClick();
        // The chat opened from the card targets the customer's id, titled with that customer's
        // phone number.
        assertTopChat("100000000000003", "13800000003");
    }
}
