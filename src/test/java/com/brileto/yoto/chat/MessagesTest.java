package com.brileto.yoto.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.brileto.yoto.R;
import com.brileto.yoto.SettleAfterEach;
import com.brileto.yoto.TestServer;
import com.brileto.yoto.mainpage.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.rong.imkit.RongIM;

/** S14: the Messages tab lists the official conversation, then the IM's, and opens them. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest extends SettleAfterEach {

    private static List<String> names(RecyclerView list) {
        ChatSupport.laidOut(list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.text_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void officialFirstThenChatsEachOpenedAndOfficialListedOnce() {
        TestServer.seeded();
        TestServer.signIn("13800000002");
        RongIM.getInstance().disconnect();
        // a chat begun elsewhere, titled with the other side's phone (as the manager's grab card does)
        RongIM.getInstance().startPrivateChat(RuntimeEnvironment.getApplication(), "100000000000001", "13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_main_message).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = main.findViewById(R.id.recy_conversations);
        assertEquals(Arrays.asList("YOTO", "13800000001"), names(list));

        // a chat: the user is looked up and the chat opens titled with the name
        list.getChildAt(1).performClick();
        TestServer.await(() -> "李向导".equals(ChatSupport.conversations().get(0).getConversationTitle()));
        assertEquals("李向导", ChatSupport.conversations().get(0).getConversationTitle());

        // the official one opens the service chat; shown again, the tab lists it once and the new title
        list.getChildAt(0).performClick();
        assertEquals("111111111111111", ChatSupport.conversations().get(0).getTargetId());
        main.findViewById(R.id.rb_main_home).performClick();
        main.findViewById(R.id.rb_main_message).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("YOTO", "李向导"), names(list));
    }
}
