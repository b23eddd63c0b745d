/*
 * Drives the per-type gallery from Home's buttons and tiles. It checks what the grid lists, how
 * the language, genre and sort menus reshape it, where cells and top-bar buttons lead, and what
 * the gallery writes to the local tables. open builds the gallery from the intent Home started,
 * and pick clicks a labelled row in a menu popup. awaitTitles polls the grid's adapter until it
 * matches a list exactly, and assertOpens clicks a cell and inspects the intent that the click
 * started. The title lists and helpers are package-visible, so the search and history tests reuse
 * them.
 */
package com.solbevia.simoworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solbevia.simoworld.dbdata.StoredDataUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Type galleries against the video stand-in, reached from Home as the app reaches them. */
@RunWith(RobolectricTestRunner.class)
public class VideoGalleryActivityTest {
    /**
     * The order in which the movies gallery is expected to list them; tests use it both as an
     * exact order and, through sorted, as a set.
     */
    static final List<String> MOVIES = Arrays.asList("Harbour Lights", "The Glass Orchard", "Paper Kites",
            "Northbound", "Salt and Cedar");
    /** 17 trailers, so a listing of 15 a page has a second page. */
    static final List<String> TRAILERS = Arrays.asList("The Glass Orchard (Trailer)", "Northbound (Trailer)",
            "Winter Ferry (Trailer)", "Amber Lights (Trailer)", "Midnight Bell (Trailer)", "The Lightkeeper (Trailer)",
            "Night Garden (Trailer)", "Eight Rivers (Trailer)", "Fortnight Road (Trailer)", "Moonlight Mill (Trailer)",
            "Starlight Hotel (Trailer)", "Twilight Pier (Trailer)", "Right of Way (Trailer)", "Tight Corner (Trailer)",
            "Bright Fields (Trailer)", "Kite Flight (Trailer)", "Cloudy Nights (Trailer)");

    @Before
    public void setUp() {
        // Starts every test from an empty local database, so the stored-row check below sees only
        // what this gallery wrote.
        AppTestSupport.resetLocalDatabase();
    }

    @Test
    public void typeGalleryShowsEveryTitleWithItsThumbnailAndStoresIt() {
        VideoGalleryActivity g = open(AppTestSupport.startHome(), R.id.movies_btn);
        awaitTitles(g.gridView, MOVIES);
        assertEquals("Movies", ((TextView) g.findViewById(R.id.type_text)).getText().toString());
        // The loop returns false as soon as any laid-out cell lacks a drawable, so the count check
        // only passes once all five thumbnails have loaded.
        AppTestSupport.waitUntil("the thumbnails", () -> {
            for (int i = 0; i < g.gridView.getChildCount(); i++) {
                if (((ImageView) g.gridView.getChildAt(i).findViewById(R.id.movies_gallery_bg)).getDrawable() == null) {
                    return false;
                }
            }
            return g.gridView.getChildCount() == MOVIES.size();
        });
        // Cell 4 is "Salt and Cedar"; its image view's tag holds the thumbnail URL, and only the
        // path ending is compared, not the host.
        assertTrue(((String) g.gridView.getChildAt(4).findViewById(R.id.movies_gallery_bg).getTag())
                .endsWith("/images/thumb/105.png"));
        // Salt and Cedar is on no Home list: only the gallery stores it.
        List<String> stored = new ArrayList<>();
        // Reads back the rows stored under "1", the type id that movie cells carry in their
        // intents.
        Cursor c = StoredDataUtils.getAllMovieInfoDetails(RuntimeEnvironment.getApplication(), "1");
        while (c.moveToNext()) {
            stored.add(c.getString(c.getColumnIndex("name")));
        }
        // Both lists are sorted before comparing, so storage order does not matter, but a missing
        // or duplicated row still fails.
        assertEquals(sorted(MOVIES), sorted(stored));
    }

    @Test
    public void languageAndGenreFilterThroughTheServerAndSortReordersTheLocalTable() {
        VideoGalleryActivity g = open(AppTestSupport.startHome(), R.id.movies_btn);
        awaitTitles(g.gridView, MOVIES);
        // The menu contents arrive separately from the grid, so no popup is opened until
        // languageList is set.
        AppTestSupport.waitUntil("the menus", () -> g.languageList != null);
        pick(g, R.id.language_text, "French");
        // Each pick reloads the listing, and the title list it produces is checked exactly, here
        // the single French title.
        awaitTitles(g.gridView, Arrays.asList("Northbound"));
        pick(g, R.id.genre_text, "Comedy");
        awaitTitles(g.gridView, Arrays.asList("Paper Kites", "Salt and Cedar"));
        pick(g, R.id.sort_text, "All");
        // "All" restores every movie, but in no asserted order, so only membership is compared.
        AppTestSupport.waitUntil("all titles", () -> sorted(titles(g.gridView)).equals(sorted(MOVIES)));
        pick(g, R.id.sort_text, "Rating");
        // For Rating only the two ends are checked: "Paper Kites" first and "Northbound" fifth, at
        // index 4.
        AppTestSupport.waitUntil("by rating", () -> titles(g.gridView).get(0).equals("Paper Kites"));
        assertEquals("Northbound", titles(g.gridView).get(4));
        pick(g, R.id.sort_text, "Popular");
        awaitTitles(g.gridView, Arrays.asList("The Glass Orchard", "Northbound", "Harbour Lights", "Paper Kites",
                "Salt and Cedar"));
        // A sorted grid's cell opens the title it shows.
        assertOpens(g, g.gridView, 1, VideoDetailActivity.class, "104", 1);
        pick(g, R.id.sort_text, "Date Added");
        awaitTitles(g.gridView, Arrays.asList("Salt and Cedar", "Northbound", "Paper Kites", "The Glass Orchard",
                "Harbour Lights"));
        pick(g, R.id.sort_text, "A- z");
        // The "A- z" label must give String's natural order: Harbour Lights, Northbound, Paper
        // Kites, Salt and Cedar, The Glass Orchard.
        awaitTitles(g.gridView, sorted(MOVIES));
    }

    @Test
    public void recentlyAddedTileListsTheTypesRecentTitles() {
        // Entering through Home's TV-show tile gives the recently added listing of that type
        // instead of the full gallery.
        VideoGalleryActivity g = open(AppTestSupport.startHome(), R.id.tvshows_gallery_bg);
        awaitTitles(g.gridView, Arrays.asList("Los Vecinos", "Market Street", "Night Shift"));
        // That listing hides the language filter row, though the view keeps its space because it
        // is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, g.findViewById(R.id.lang_text_layout).getVisibility());
    }

    @Test
    public void cellsOpenTheirDetailAndTheTopBarSwitchesTypeOrGoesHome() {
        VideoGalleryActivity g = open(AppTestSupport.startHome(), R.id.movies_btn);
        awaitTitles(g.gridView, MOVIES);
        g.findViewById(R.id.tvshows_btn).performClick();
        awaitTitles(g.gridView, Arrays.asList("Night Shift", "Market Street", "Los Vecinos"));
        assertEquals("TV Shows", ((TextView) g.findViewById(R.id.type_text)).getText().toString());
        // Cell 1 of the TV listing is "Market Street", with id 202 and type 2.
        assertOpens(g, g.gridView, 1, TVShowsActivity.class, "202", 2);
        g.findViewById(R.id.trailer_btn).performClick();
        awaitTitles(g.gridView, TRAILERS);
        // Cell 2 of the trailer listing is "Winter Ferry (Trailer)", with id 303 and type 3.
        assertOpens(g, g.gridView, 2, VideoDetailActivity.class, "303", 3);
        // Filtered listings page too: 16 drama trailers, then 16 English ones.
        pick(g, R.id.genre_text, "Drama");
        // subList(1, 17) drops only "The Glass Orchard (Trailer)", leaving the 16 Drama trailers
        // in their listed order.
        awaitTitles(g.gridView, TRAILERS.subList(1, 17));
        List<String> english = new ArrayList<>(TRAILERS);
        // English leaves all 17 trailers except "Northbound (Trailer)", again 16 titles over two
        // pages.
        english.remove("Northbound (Trailer)");
        pick(g, R.id.language_text, "English");
        awaitTitles(g.gridView, english);
        g.findViewById(R.id.home_logo_btn).performClick();
        assertTrue(g.isFinishing());
        // The home logo does not start Home; it finishes the gallery with HOME_RESULT_CODE for the
        // caller to act on.
        assertEquals(SplashActivity.HOME_RESULT_CODE, shadowOf(g).getResultCode());
    }

    static VideoGalleryActivity open(Activity from, int view) {
        from.findViewById(view).performClick();
        return Robolectric.buildActivity(VideoGalleryActivity.class, shadowOf(from).getNextStartedActivity())
                .setup().get();
    }

    /** Clicks the labelled row of the popup that the button opens. */
    static void pick(Activity a, int button, String label) {
        // The button's click shows the popup, which is read immediately as the application's most
        // recent one.
        a.findViewById(button).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView rows = popup.getContentView().findViewById(R.id.tracks);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            // Rows are built through the adapter with no recycled view, so rows not currently laid
            // out can still be matched.
            View row = rows.getAdapter().getView(i, null, rows);
            if (((TextView) row.findViewById(R.id.title)).getText().toString().equals(label)) {
                // The position and the id are both i, the index of the matching row.
                rows.performItemClick(row, i, i);
                return;
            }
        }
        // Fails the test when no row carries the label, rather than leaving the filter unchanged.
        fail("no menu row " + label);
    }

    static void assertOpens(Activity a, GridView grid, int cell, Class<?> screen, String id, int type) {
        // Clicks the laid-out child at that position, then takes the next started intent, so each
        // call consumes one start.
        grid.performItemClick(grid.getChildAt(cell), cell, cell);
        Intent in = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), in.getComponent().getClassName());
        assertEquals(id, in.getStringExtra("key_movie_id"));
        // type_id defaults to 0 when the extra is missing, which fails the check for any real
        // type.
        assertEquals(type, in.getIntExtra("type_id", 0));
    }

    static void awaitTitles(GridView grid, List<String> expected) {
        try {
            AppTestSupport.waitUntil("the titles " + expected, () -> titles(grid).equals(expected));
        } catch (AssertionError e) {
            // When waiting times out, the grid is compared once more with assertEquals, so the
            // failure message shows both lists.
            assertEquals(expected, titles(grid));
        }
    }

    static List<String> titles(GridView grid) {
        List<String> t = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Builds each cell through the adapter rather than reading grid children, so every
            // adapter item counts, not only the laid-out ones.
            View cell = grid.getAdapter().getView(i, null, grid);
            t.add(((TextView) cell.findViewById(R.id.video_title_text)).getText().toString());
        }
        return t;
    }

    static List<String> sorted(List<String> list) {
        // Sorts a copy in natural order, leaving the caller's list, such as MOVIES, as it was.
        List<String> s = new ArrayList<>(list);
        s.sort(null);
        return s;
    }
}
