/*
 * Checks that the history screen lists titles in the order they were played and that each row
 * opens the detail screen for its type. A fresh database gives a history with no adapter; then the
 * app is started as from the launcher, a movie is played, a TV show is played once its screen has
 * loaded, and a new HistoryActivity must list both.
 */
package com.solbevia.simoworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.resetLocalDatabase();
    }

    /** History lists what the player played, also a title only a detail screen loaded; each row opens the detail screen of its type. */
    @Test
    public void historyListsThePlayedTitlesAndEachRowOpensItsDetail() {
        HistoryActivity empty = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        // With no history yet, the list gets no adapter at all rather than an empty one.
        assertNull(((ListView) empty.findViewById(R.id.historylist)).getAdapter());
        AppTestSupport.startHome();
        play("101", "Harbour Lights", "videos/harbour-lights.mp4");
        TVShowsActivity tv = Robolectric.buildActivity(TVShowsActivity.class, new Intent()
                .putExtra("key_movie_id", "203").putExtra("type_id", 2)).setup().get();
        AppTestSupport.waitUntil("the show", () -> tv.moviedata != null);
        play("203", "Los Vecinos", "videos/los-vecinos-1.mp4");
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        ListView list = history.findViewById(R.id.historylist);
        assertEquals(Arrays.asList("Title :Harbour Lights", "Title :Los Vecinos"), rows(list));
        assertOpens(history, list, 0, VideoDetailActivity.class, "101", 1);
        assertOpens(history, list, 1, TVShowsActivity.class, "203", 2);
    }

    /** As VideoPreviewActivity starts the player for a title. */
    static void play(String id, String name, String video) {
        // movieUrl joins the simo.server system property and the video path with a slash, so that
        // property has to be set for the run.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), VideoFullViewActivity.class)
                .putExtra("movieUrl", System.getProperty("simo.server") + "/" + video)
                .putExtra("movieID", id).putExtra("name", name).putExtra("resume", false);
        Robolectric.buildActivity(VideoFullViewActivity.class, in).setup();
    }

    static List<String> rows(ListView list) {
        List<String> t = new ArrayList<>();
        // Each row is read by asking the adapter for a new view (convertView null) and taking its
        // title_txt text; a list without an adapter gives an empty result.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            t.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.title_txt)).getText().toString());
        }
        return t;
    }

    static void assertOpens(Activity a, ListView list, int row, Class<?> screen, String id, int type) {
        // Clicks the row with position and id both set to row, then takes the intent that click
        // started; type 1 must open VideoDetailActivity and type 2 TVShowsActivity.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        Intent in = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), in.getComponent().getClassName());
        assertEquals(id, in.getStringExtra("key_movie_id"));
        // getIntExtra falls back to 0, so a missing type_id fails against the expected 1 or 2.
        assertEquals(type, in.getIntExtra("type_id", 0));
    }
}
