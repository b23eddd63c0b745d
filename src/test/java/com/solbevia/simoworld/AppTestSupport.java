package com.solbevia.simoworld;

import static org.junit.Assert.fail;

import com.solbevia.simoworld.dbdata.StoredDataUtils;
import com.solbevia.simoworld.facebooksahre.FacebookConnector;
import com.solbevia.simoworld.facebooksahre.SessionEvents;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Shared by the screen tests: waits for the app's background work and resets its process-wide state. */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    /** Runs the main looper until the condition holds (the app loads on AsyncTasks and threads); fails after 20 s. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Forgets the database handle that StoredDataUtils keeps for the process, so each test opens its own. */
    public static void resetLocalDatabase() {
        try {
            Field db = StoredDataUtils.class.getDeclaredField("db");
            db.setAccessible(true);
            db.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Signs the Facebook stand-in's one session out, sets no account, and forgets the login listeners
     * that earlier screens left in SessionEvents (it never drops them), so no old screen hears a login.
     */
    public static void resetFacebook() {
        System.clearProperty("facebook.account");
        new FacebookConnector("", null, RuntimeEnvironment.getApplication(), null).logout();
        try {
            Field listeners = SessionEvents.class.getDeclaredField("mAuthListeners");
            listeners.setAccessible(true);
            ((List<?>) listeners.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
