package com.brileto.yoto;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brileto.yoto.mainpage.AppContext;
import com.brileto.yoto.utils.PreferencesUtils;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import rx.plugins.RxJavaHooks;

import standin.server.StandInServer;
import standin.server.Store;

/** One stand-in server for the whole test run, with the app's settings pointed at it, and what tests share. */
public final class TestServer {
    private static StandInServer server;
    /** Actions handed to RxJava's schedulers (the app's requests run on Schedulers.io()) that have not run yet. */
    private static final AtomicInteger pending = new AtomicInteger();

    private TestServer() {
    }

    public static synchronized StandInServer get() {
        if (server == null) {
            try {
                server = StandInServer.start(0, 0, null);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("yoto.customer.url", server.customerUrl());
            System.setProperty("yoto.supplier.url", server.supplierUrl());
            System.setProperty("yoto.oss.endpoint", server.ossEndpoint());
            RxJavaHooks.setOnScheduleAction(action -> {
                pending.incrementAndGet();
                return () -> {
                    try {
                        action.call();
                    } finally {
                        pending.decrementAndGet();
                    }
                };
            });
        }
        return server;
    }

    /** The store, emptied and filled from stubs/data/seed.json. */
    public static Store seeded() {
        Store store = get().store();
        store.clear();
        try {
            store.load("stubs/data/seed.json");
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return store;
    }

    /** Logs the user with this phone in as a successful login does: the user map and the saved login. */
    public static LinkedTreeMap signIn(String phone) {
        for (Map<String, Object> user : get().store().users().values()) {
            if (phone.equals(user.get("username"))) {
                Map<String, Object> shown = new LinkedHashMap<>(user);
                shown.remove("password");
                LinkedTreeMap map = new Gson().fromJson(new Gson().toJson(shown), LinkedTreeMap.class);
                AppContext.getInstance().setUserBean(map);
                PreferencesUtils.putString("username", phone);
                PreferencesUtils.putString("userpassword", String.valueOf(user.get("password")));
                return map;
            }
        }
        throw new IllegalArgumentException("no user " + phone);
    }

    /** What Ping++ would tell the backend once a charge is paid; only tests may do this. */
    public static void chargeSucceeded(String chargeId) {
        Store store = get().store();
        Map<String, Object> charge = store.charges().get(chargeId);
        charge.put("paid", Boolean.TRUE);
        if (charge.get("orderNo") != null) {
            for (Map<String, Object> o : store.orders().values()) {
                if (charge.get("orderNo").equals(o.get("orderNo"))) {
                    o.put("orderStatus", "2");
                    o.put("payTime", System.currentTimeMillis());
                }
            }
        } else {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("userId", charge.get("userId"));
            row.put("historyType", charge.get("depositType"));
            row.put("historyCount", charge.get("depositAmount"));
            row.put("payType", charge.get("channel"));
            row.put("createTime", System.currentTimeMillis());
            store.insert("deposits", row);
        }
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads), at most 10 s. */
    public static void await(java.util.function.BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets every request that is out come back and the main looper run what its answer posted: after a
     * test, so that nothing of it reaches the next one's set-up; in a test, so that the app has taken the
     * answer whose effect the server already shows (at most 10 s; an action cancelled before it ran is
     * not waited for again).
     */
    public static void settle() {
        await(() -> pending.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
        pending.set(0);
    }
}
