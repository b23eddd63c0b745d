/*
 * Checks WatchListActivity against what the detail screen writes to the local database, reusing
 * History's helpers to read rows and click them.
 */
package com.solbevia.simoworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WatchListActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.resetLocalDatabase();
    }

    /** The watch list holds what a detail screen's watch-list button added, though no listing showed it; its row opens that detail. */
    @Test
    public void watchListShowsTheTitlesAddedFromTheDetailScreen() {
        WatchListActivity empty = Robolectric.buildActivity(WatchListActivity.class).setup().get();
        // With no entries, the list gets no adapter at all rather than an empty one.
        assertNull(((ListView) empty.findViewById(R.id.watchlist_list)).getAdapter());
        // Home is started first; the activity it returns is not used here.
        AppTestSupport.startHome();
        Intent in = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class)
                .putExtra("key_movie_id", "105").putExtra("type_id", 1);
        VideoDetailActivity detail = Robolectric.buildActivity(VideoDetailActivity.class, in).setup().get();
        // The watch-list button is pressed only after the detail data has loaded.
        AppTestSupport.waitUntil("the detail", () -> detail.moviedata != null);
        // The button with id share_btn is the one that adds the title to the watch list.
        detail.findViewById(R.id.share_btn).performClick();
        WatchListActivity watch = Robolectric.buildActivity(WatchListActivity.class).setup().get();
        ListView list = watch.findViewById(R.id.watchlist_list);
        // Each row reads "Title :" followed by the title's name.
        assertEquals(Arrays.asList("Title :Salt and Cedar"), HistoryActivityTest.rows(list));
        HistoryActivityTest.assertOpens(watch, list, 0, VideoDetailActivity.class, "105", 1);
    }
}
