package com.brileto.yoto;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import standin.server.StandInServer;

/** One stand-in server for the whole test run, with the app's settings pointed at it. */
public final class TestServer {
    private static StandInServer server;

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
        }
        return server;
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
}
