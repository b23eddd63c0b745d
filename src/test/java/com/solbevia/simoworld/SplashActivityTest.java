/*
 * Drives SplashActivity under Robolectric in two situations. With the default network, the test
 * waits for the splash to finish and follows the intent it started into HomeScreenActivity. It
 * then checks the home lists, the spotlight flipper and the banner, and the local database rows
 * written from the same data. With no active network, or a disconnected one, the test checks the
 * alert and its negative button, and that the app ends without starting anything. setUp resets the
 * database first, so the counts read back through StoredDataUtils come only from the current
 * test's load.
 */
package com.solbevia.simoworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import com.solbevia.simoworld.datamodel.SimoServerInterface.SimoVideo;
import com.solbevia.simoworld.dbdata.StoredDataUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() {
        // Empties the local tables so the type and title rows counted later were written by this
        // test alone.
        AppTestSupport.resetLocalDatabase();
    }

    @Test
    public void startWithNetworkLoadsTheListsAndShowsHome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Finishing is the splash's signal that the background load and hand-off are done, so
        // polling it avoids fixed sleeps.
        AppTestSupport.waitUntil("the splash to load its lists", splash::isFinishing);
        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeScreenActivity.class.getName(), intent.getComponent().getClassName());
        // Each name in apiThread is also an intent extra holding an ArrayList. The name is the
        // assertion message, so a failure shows which list came back empty.
        for (String list : splash.apiThread) {
            assertTrue(list, !((ArrayList<?>) intent.getSerializableExtra(list)).isEmpty());
        }

        // Home is built from the exact intent the splash sent, so its data fields are filled from
        // those extras.
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class, intent).setup().get();
        List<String> trend = AppTestSupport.visibleTexts(home.findViewById(R.id.trend_listview));
        assertEquals(home.trendData.get(0).movie_name, trend.get(0));
        List<String> picks = AppTestSupport.visibleTexts(home.findViewById(R.id.simopack_listview));
        assertEquals(home.picsData.get(0).movie_name, picks.get(0));
        assertEquals(home.trendData.size(), home.trendListAdp.getCount());
        assertEquals(home.picsData.size(), home.picsListAdp.getCount());

        ViewFlipper spotlight = home.findViewById(R.id.spotlight_viewflipper);
        assertEquals(home.spotlightData.size(), spotlight.getChildCount());
        // Each flipper child is tagged with its poster path. Comparing the displayed child's tag
        // with spotlightData at the same index checks that the views follow the data order.
        assertEquals(home.spotlightData.get(spotlight.getDisplayedChild()).movie_posterpath,
                spotlight.getCurrentView().getTag());
        // One indicator view per spotlight item.
        assertEquals(home.spotlightData.size(), ((ViewGroup) home.findViewById(R.id.vf_indication_layout)).getChildCount());
        // The banner carries the poster of the last what's-hot item, read back through its tag.
        SimoVideo lastHot = home.whatsHotData.get(home.whatsHotData.size() - 1);
        assertEquals(lastHot.movie_poster, home.findViewById(R.id.wahtshot_imagebanner).getTag());

        // The cursor is closed by try-with-resources. One stored type row per entry in typeData.
        try (Cursor types = StoredDataUtils.getAllTypeInfoDetails(home)) {
            assertEquals(home.typeData.size(), types.getCount());
        }
        for (SimoVideo title : home.trendData) {
            // A missing row gives null, which fails against the title's name.
            try (Cursor row = StoredDataUtils.getMovieInfoDetailsById(title.movie_id, home)) {
                assertEquals(title.movie_name, row.moveToFirst() ? row.getString(row.getColumnIndex("name")) : null);
            }
        }
    }

    @Test
    public void startWithoutNetworkAlertsAndEnds() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo disconnected = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED);
        // A null network means there is no active network. The second case is a Wi-Fi connection
        // that is down. Both must lead to the same alert.
        for (NetworkInfo network : new NetworkInfo[] {null, disconnected}) {
            shadowOf(connectivity).setActiveNetworkInfo(network);
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(alert.isShowing());
            assertEquals(splash.getString(R.string.networkconnection), shadowOf(alert).getMessage());
            alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            // Runs the click's posted work before isFinishing is checked.
            ShadowLooper.idleMainLooper();
            assertTrue(splash.isFinishing());
            // Nothing was started, so the app ends without reaching home.
            assertNull(shadowOf(splash).getNextStartedActivity());
        }
    }
}
