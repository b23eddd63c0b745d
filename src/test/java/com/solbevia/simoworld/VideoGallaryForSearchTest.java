/*
 * Checks the search flow end to end: a keyword typed into History's search dialog starts
 * VideoGallaryForSearch, whose grid must list every title containing that keyword across types and
 * over both pages of the listing, and whose cells must open the detail screen that matches each
 * title's type.
 */
package com.solbevia.simoworld;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoGallaryForSearchTest {

    @Before
    public void setUp() {
        // Clears the shared local database so titles stored by an earlier test cannot appear among
        // the results.
        AppTestSupport.resetLocalDatabase();
    }

    /** A keyword's titles of any type, each opening the detail screen of its own type. */
    @Test
    public void searchResultsListTheKeywordsTitlesAndOpenEachByItsType() {
        HistoryActivity from = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        from.findViewById(R.id.search_btn).performClick();
        Dialog search = ShadowDialog.getLatestDialog();
        ((EditText) search.findViewById(R.id.search_edt)).setText("ight");
        search.findViewById(R.id.search_btn).performClick();
        // The results screen is built from the intent that History's search click started, so it
        // gets whatever that click put into the intent.
        VideoGallaryForSearch results = Robolectric.buildActivity(VideoGallaryForSearch.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        List<String> found = new ArrayList<>(Arrays.asList("Harbour Lights", "Night Shift"));
        // subList(3, 17) takes indices 3 to 16, that is 14 trailers from "Amber Lights" to "Cloudy
        // Nights", each containing "ight"; with the two titles above that makes 16.
        found.addAll(VideoGalleryActivityTest.TRAILERS.subList(3, 17)); // 16: two pages
        VideoGalleryActivityTest.awaitTitles(results.gridView, found);
        // Cell 0 is a movie (id 101, type 1) and opens VideoDetailActivity, while cell 1 is a TV
        // show (id 201, type 2) and opens TVShowsActivity.
        VideoGalleryActivityTest.assertOpens(results, results.gridView, 0, VideoDetailActivity.class, "101", 1);
        VideoGalleryActivityTest.assertOpens(results, results.gridView, 1, TVShowsActivity.class, "201", 2);
    }
}
