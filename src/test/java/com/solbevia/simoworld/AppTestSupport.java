package com.solbevia.simoworld;

import static org.junit.Assert.fail;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solbevia.simoworld.dbdata.StoredDataUtils;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Shared by the screen tests: waits for the app's background work and resets its process-wide state. */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    /** Runs the main looper until the condition holds (the app loads on AsyncTasks and threads); fails after 20 s. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        // Uses the wall clock, because the app's threads run in real time and not on Robolectric's
        // scheduler.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            // Runs the posted main-thread work first, so that results handed back through the UI
            // thread are visible to the condition.
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // A short sleep gives the background threads time to run without spinning.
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
            // The static field named db, set on null. If StoredDataUtils renames it, this becomes
            // an AssertionError.
            Field db = StoredDataUtils.class.getDeclaredField("db");
            db.setAccessible(true);
            db.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Sets no Facebook account (the app's saved session goes with each test's preferences). */
    public static void resetFacebook() {
        System.clearProperty("facebook.account");
    }

    /** Starts the app as its launcher does: the splash loads its lists and opens the home screen with them. */
    public static HomeScreenActivity startHome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash finishes itself once its lists are loaded. Its next started intent carries
        // them to the home screen.
        waitUntil("the splash to load its lists", splash::isFinishing);
        return Robolectric.buildActivity(HomeScreenActivity.class, shadowOf(splash).getNextStartedActivity())
                .setup().get();
    }

    /** The non-empty texts of the shown TextViews under view, in layout order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        // A TextView is treated as a leaf. isShown also requires every ancestor to be visible.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
