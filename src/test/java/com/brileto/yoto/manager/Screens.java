package com.brileto.yoto.manager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brileto.yoto.TestServer;
import com.brileto.yoto.utils.PreferencesUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.server.Store;

/** What the manager tests share: a signed-in manager, following started screens, reading lists. */
public final class Screens {
    public static final String MANAGER = "100000000000001";
    public static final String NEED = "160000000000001"; // 王小明's request 上海 -> 成都_九寨沟

    private Screens() {
    }

    /** The seeded store with the verified manager signed in and switched to the manager side. */
    public static Store manager() {
        Store store = TestServer.seeded();
        TestServer.signIn("13800000001");
        PreferencesUtils.putInt("user_status", 1);
        return store;
    }

    /** Starts the activity the app asked for last (it must be of this class), once the app (or its server's answer) asked. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Class<T> cls) {
        TestServer.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || !cls.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + cls.getSimpleName() + ", got " + intent);
        }
        // the system parcels the extras on the way, as it does on a phone (a Map extra comes back a HashMap)
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        T a = Robolectric.buildActivity(cls, Intent.CREATOR.createFromParcel(parcel)).setup().get();
        parcel.recycle();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** Clicks after the 1 s NoDoubleClickListener window. */
    public static void click(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void await(RecyclerView list, int count) {
        TestServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= count);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
    }

    /** Every text shown under the view. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /** The views under root that show this text. */
    public static List<View> views(View v, String text) {
        List<View> out = new ArrayList<>();
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(views(((ViewGroup) v).getChildAt(i), text));
            }
        }
        return out;
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static long count(Map<String, Map<String, Object>> table, String key, Object value) {
        return table.values().stream().filter(r -> value.equals(r.get(key))).count();
    }
}
