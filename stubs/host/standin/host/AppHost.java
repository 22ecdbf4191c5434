package standin.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.server.StandInServer;

/**
 * The host of `stubs/run-app`: plays the part of the phone. Starts the stand-in server, points the app's settings
 * at it, starts the launcher activity under Robolectric and plays a script of user actions, one a line:
 * tap &lt;id-name|text&gt;, type &lt;id-name&gt; &lt;text&gt; ({sms} in the text stands for the verify code the server sent
 * last, as the SMS would show it), enter &lt;id-name&gt; (presses the keyboard's action key in that field), store &lt;table&gt; (prints what the server holds in that table), swipe left|right (pages the first pager on screen), back,
 * allow|deny (answers the permission dialog), relaunch (closes every screen and starts the app again, keeping the preferences), wait &lt;seconds&gt; (the app's clock moves on too), shot &lt;file&gt;.
 * After each step it prints the latest toast if a new one showed, the visible views (id, text) of the top window
 * and saves a PNG screenshot.
 * Not a test: its name keeps it out of the plain test run; run it through stubs/run-app.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppHost {

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private int step;
    private int toasts;
    private StandInServer server;
    private String shots;

    @Test
    public void run() throws Exception {
        String seed = System.getProperty("yoto.seed", "");
        server = StandInServer.start(Integer.getInteger("yoto.customer.port", 0),
                Integer.getInteger("yoto.supplier.port", 0), seed.isEmpty() ? null : seed);
        System.setProperty("yoto.customer.url", server.customerUrl());
        System.setProperty("yoto.supplier.url", server.supplierUrl());
        System.setProperty("yoto.oss.endpoint", server.ossEndpoint());
        shots = System.getProperty("yoto.shots", "target/run-app");
        new File(shots).mkdirs();
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            start(launch);
            show("start");
            String script = System.getProperty("yoto.script", "");
            List<String> lines = script.isEmpty() ? Collections.<String>emptyList()
                    : Files.readAllLines(new File(script).toPath(), StandardCharsets.UTF_8);
            for (String line : lines) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                play(line);
                show(line);
            }
        } finally {
            server.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        if (!stack.isEmpty()) cover(top(), true);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, delivered(intent)).setup();
        stack.add(controller);
        settle(300);
    }

    /** What startActivity does on a device: the extras cross a Parcel (a Gson LinkedTreeMap arrives as a HashMap). */
    private static Intent delivered(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    /** A covered activity is paused and its window hidden (it stays in the window list under Robolectric). */
    private static void cover(ActivityController<? extends Activity> controller, boolean covered) {
        if (covered) controller.pause();
        else controller.resume();
        controller.get().getWindow().getDecorView().setVisibility(covered ? View.INVISIBLE : View.VISIBLE);
    }

    private ActivityController<? extends Activity> top() {
        return stack.get(stack.size() - 1);
    }

    private void play(String line) throws Exception {
        String[] parts = line.split("\\s+", 3);
        switch (parts[0]) {
            case "tap": {
                View v = find(line.substring(4).trim());
                if (v == null) {
                    System.out.println("!! nothing to tap: " + line);
                    return;
                }
                while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
                v.performClick();
                break;
            }
            case "type": {
                View v = find(parts[1]);
                if (!(v instanceof EditText)) {
                    System.out.println("!! no text field: " + parts[1]);
                    return;
                }
                v.requestFocus();
                ((EditText) v).setText(parts.length > 2 ? parts[2].replace("{sms}", lastCode()) : "");
                break;
            }
            case "enter": {
                // The keyboard's action key (search, done, ...) in a field, as its imeOptions name it.
                View v = find(parts[1]);
                if (!(v instanceof EditText)) {
                    System.out.println("!! no text field: " + parts[1]);
                    return;
                }
                v.requestFocus();
                shadowOf(top().get()).setCurrentFocus(v); // Robolectric's getCurrentFocus() only reports what is set here
                ((EditText) v).onEditorAction(((EditText) v).getImeOptions() & EditorInfo.IME_MASK_ACTION);
                break;
            }
            case "swipe": {
                ViewPager pager = pager(windows().get(0));
                if (pager == null) {
                    System.out.println("!! no pager to swipe");
                    return;
                }
                pager.setCurrentItem(pager.getCurrentItem() + ("left".equals(parts[1]) ? 1 : -1));
                break;
            }
            case "back":
                top().get().onBackPressed();
                break;
            case "relaunch": {
                // A restart of the app: every screen closes, the in-memory user is gone, the preferences stay.
                while (!stack.isEmpty()) stack.remove(stack.size() - 1).pause().stop().destroy();
                com.brileto.yoto.mainpage.AppContext.getInstance().setUserBean(null);
                Application app = RuntimeEnvironment.getApplication();
                start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
                break;
            }
            case "allow":
            case "deny": {
                // The answer to the system's permission dialog for the last permission the top screen asked for.
                Activity a = top().get();
                ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
                if (asked == null) {
                    System.out.println("!! no permission was asked for");
                    return;
                }
                int[] results = new int[asked.requestedPermissions.length];
                if ("allow".equals(parts[0])) {
                    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
                } else {
                    java.util.Arrays.fill(results, android.content.pm.PackageManager.PERMISSION_DENIED);
                }
                a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
                break;
            }
            case "store":
                // What the stand-in server holds in one table (the script's check of what was stored).
                System.out.println("store " + parts[1] + " " + server.store().table(parts[1]).values());
                return;
            case "wait":
                settle((long) (Double.parseDouble(parts[1]) * 1000));
                return;
            case "shot":
                save(top().get().getWindow().getDecorView(), new File(parts[1]));
                return;
            default:
                System.out.println("!! unknown action: " + line);
                return;
        }
        settle(300);
    }

    /** The verify code the server sent last (what the SMS would show the user). */
    private String lastCode() {
        String code = "";
        long latest = -1;
        for (java.util.Map<String, Object> row : server.store().codes().values()) {
            long time = ((Number) row.get("createTime")).longValue();
            if (time >= latest) {
                latest = time;
                code = String.valueOf(row.get("code"));
            }
        }
        return code;
    }

    /**
     * Runs the main looper while network answers come in, following started and finished activities. The looper's
     * clock moves on with the time that passes, as on a phone (delayed posts, countdowns, double-tap guards).
     */
    private void settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + Math.max(millis, 1500);
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                start(next);
                continue;
            }
            if (next != null) {
                System.out.println("intent for another app: " + next);
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().isFinishing()) {
                    boolean wasTop = i == stack.size() - 1;
                    stack.remove(i).pause().stop().destroy();
                    if (wasTop && !stack.isEmpty()) cover(top(), false);
                }
            }
            if (stack.isEmpty()) return;
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
    }

    /** The windows on screen, topmost first: dialogs and popups over the activity. */
    private List<View> windows() {
        List<View> roots = new ArrayList<>();
        WindowManagerGlobal wm = WindowManagerGlobal.getInstance();
        for (String name : wm.getViewRootNames()) {
            View root = wm.getRootView(name);
            if (root != null && root.isShown()) roots.add(0, root);
        }
        if (roots.isEmpty() && !stack.isEmpty()) roots.add(top().get().getWindow().getDecorView());
        return roots;
    }

    private View find(String what) {
        for (View root : windows()) {
            View v = find(root, what);
            if (v != null) return v;
        }
        return null;
    }

    private View find(View v, String what) {
        if (!v.isShown()) return null;
        if (what.equals(idName(v))) return v;
        if (v instanceof TextView && what.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), what);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static ViewPager pager(View v) {
        if (!v.isShown()) return null;
        if (v instanceof ViewPager) return (ViewPager) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                ViewPager found = pager(g.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String idName(View v) {
        if (v.getId() == View.NO_ID || v.getId() == 0) return null;
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    private void show(String what) throws Exception {
        step++;
        System.out.println("=== step " + step + ": " + what + " -> "
                + (stack.isEmpty() ? "(no activity)" : top().get().getClass().getSimpleName()));
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("toast \"" + ShadowToast.getTextOfLatestToast() + "\"");
        }
        if (stack.isEmpty()) return;
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) dump(roots.get(i), 0);
        save(roots.get(0), new File(shots, String.format("step%02d.png", step)));
    }

    private static void dump(View v, int depth) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = idName(v);
        String text = v instanceof TextView ? ((TextView) v).getText().toString() : "";
        if (id != null || !text.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < depth; i++) sb.append("  ");
            sb.append(v.getClass().getSimpleName());
            if (id != null) sb.append(" #").append(id);
            if (!text.isEmpty()) sb.append(" \"").append(text.replace('\n', ' ')).append('"');
            if (v instanceof EditText && text.isEmpty() && ((EditText) v).getHint() != null) {
                sb.append(" (hint \"").append(((EditText) v).getHint()).append("\")");
            }
            System.out.println(sb);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1);
        }
    }

    private static void save(View root, File png) throws Exception {
        if (root.getWidth() == 0 || root.getHeight() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        if (png.getParentFile() != null) png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("=== screenshot: " + png.getPath());
    }
}
