/*
 * Follows a signed-in customer from a finished order to a written review, then checks the review
 * in the Store and on the manager's review list. A paid order is inserted on a line that has
 * ended, so the Me tab's finished-trips list shows it, and its detail screen leads to the review
 * screen. There the test checks the empty-text toast, adds one picture through the picture dialog,
 * opens the picture viewer and feeds its result back by hand, then submits text with anonymity
 * checked. The stored review gives the picture key, which must then appear among the stored
 * objects.
 */
package com.brileto.yoto.customer;

import static com.brileto.yoto.account.Screens.inDialog;
import static com.brileto.yoto.account.Screens.of;
import static com.brileto.yoto.account.Screens.tap;
import static com.brileto.yoto.account.Screens.tapForToast;
import static com.brileto.yoto.account.Screens.text;
import static com.brileto.yoto.account.Screens.type;
import static com.brileto.yoto.manager.Screens.next;
import static com.brileto.yoto.manager.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.brileto.yoto.R;
import com.brileto.yoto.SettleAfterEach;
import com.brileto.yoto.TestServer;
import com.brileto.yoto.account.Screens;
import com.brileto.yoto.mainpage.activity.MainActivity;
import com.brileto.yoto.manager.activity.ManagerCenterActivity;
import com.brileto.yoto.manager.fragment.ManagerEvaluateFragment;
import com.brileto.yoto.mecenter.activity.JudgeActivity;
import com.brileto.yoto.mecenter.activity.MultiPictureActivity;
import com.brileto.yoto.mecenter.activity.MyOrderActivity;
import com.brileto.yoto.mecenter.activity.OrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

import standin.server.Store;

/** Reviewing a finished trip (C17): stars, anonymity, text and a picture; the review shows among the manager's. */
@RunWith(RobolectricTestRunner.class)
public class JudgeTest extends SettleAfterEach {
    @Test
    public void finishedTripIsReviewedWithAPictureAndTheManagerShowsIt() {
        Screens.freshEventBus();
        Store store = TestServer.seeded();
        TestServer.signIn("13800000002");
        // the 厦门 line has ended, so a paid order on it reads as finished
        OrderTest.order(store, "100000000000002", "150600000000004", "2");
        Activity main = Screens.open(MainActivity.class);
        tap(main, R.id.rb_main_me);
        tap(main, R.id.re_trip_end);
        RecyclerView rows = Screens.follow(MyOrderActivity.class).findViewById(R.id.recy_orders);
        com.brileto.yoto.manager.Screens.await(rows, 1);
        tap(rows.getChildAt(0).findViewById(R.id.re_order_content));
        OrderDetailActivity detail = next(OrderDetailActivity.class);
        // On a finished order, the text_cancel button opens the review screen rather than
        // cancelling.
        assertEquals("已完成", text(detail, R.id.text_order_status));
        tap(detail, R.id.text_cancel);

        JudgeActivity judge = next(JudgeActivity.class);
        assertEquals("请输入评价内容", tapForToast(judge, R.id.button_confirm));
        RecyclerView pictures = judge.findViewById(R.id.recy_pictures);
        // The single starting row opens the picture dialog. After the photo option is chosen the
        // list grows to two rows, with the picture first, which is why the next tap on row 0 opens
        // the viewer.
        com.brileto.yoto.manager.Screens.await(pictures, 1);
        tap(pictures.getChildAt(0));
        tap(inDialog(R.id.text_photo));
        com.brileto.yoto.manager.Screens.await(pictures, 2);
        // the viewer shows the picture and hands the list back
        tap(pictures.getChildAt(0));
        MultiPictureActivity viewer = next(MultiPictureActivity.class);
        assertTrue(texts(viewer.findViewById(R.id.title_layout)).contains("1/1"));
        viewer.onBackPressed();
        // Robolectric does not route the viewer's result back on its own, so the viewer's result
        // intent is delivered to the review screen through its shadow. The picture count must
        // still be two afterwards.
        ShadowActivity shadow = shadowOf(judge);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                shadowOf(viewer).getResultIntent());
        assertEquals(2, pictures.getAdapter().getItemCount());

        type(judge, R.id.edit_judge, "行程安排得很好");
        tap(judge, R.id.check_anonymous);
        assertEquals("评价成功", tapForToast(judge, R.id.button_confirm));
        Map<String, Object> review = store.comments().values().stream()
                .filter(c -> "行程安排得很好".equals(c.get("mark"))).findFirst().get();
        assertEquals("100000000000001", review.get("supplierId"));
        assertEquals("1", review.get("isShowName"));
        // No star was tapped, so 5 is the value the review is submitted with.
        assertEquals(5L, review.get("matchStar"));
        // The picture field is a JSON array string, and its first entry is the key under which the
        // upload is stored. The upload may land after the success toast, hence the wait.
        String picture = ((java.util.List<?>) new com.google.gson.Gson().fromJson(
                review.get("picture").toString(), java.util.List.class)).get(0).toString();
        TestServer.await(() -> store.objects().containsKey(picture));
        assertTrue(picture, store.objects().containsKey(picture));

        // the manager's reviews list it
        tap(main, R.id.rb_main_home);
        RecyclerView guides = main.findViewById(R.id.recycle_view_manager);
        com.brileto.yoto.manager.Screens.await(guides, 1);
        tap(guides.getChildAt(0));
        ManagerCenterActivity center = next(ManagerCenterActivity.class);
        tap(center, R.id.text_evaluate);
        RecyclerView reviews = of(center, ManagerEvaluateFragment.class).findViewById(R.id.recy_user_evaluate);
        com.brileto.yoto.manager.Screens.await(reviews, 2); // the seeded review and this one
        assertTrue(texts(reviews).toString(), texts(reviews).contains("行程安排得很好"));
    }
}
