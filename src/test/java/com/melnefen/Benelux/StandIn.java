package com.melnefen.Benelux;

import com.melnefen.server.Server;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

/** Starts the stand-in server once for the tests and points the app at it through benelux.server. */
public final class StandIn {
    private static Server server;

    public static synchronized Server server() {
        if (server == null) {
            server = Server.start(0);
            System.setProperty("benelux.server", server.base());
        }
        return server;
    }

    /** Runs the main looper until done holds: background work answers on the main thread. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no answer within 10 s");
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }
}
