/*
 * Tests StoredDataUtils and the data-model readers on a fresh database seeded with two titles: 7
 * (Movies, type "1") and 9 (TV Shows, type "2"). The watch-list and history tests check that
 * repeated additions leave one entry, that entries take their fields from the info rows, and that
 * ids without an info row drop out. Every test ends by counting cursors left unclosed.
 */
package com.solbevia.simoworld.dbdata;

import static org.junit.Assert.assertEquals;

import android.content.Context;


import com.solbevia.simoworld.AppTestSupport;
import com.solbevia.simoworld.datamodel.SimoHistoryData;
import com.solbevia.simoworld.datamodel.SimoMovieData;
import com.solbevia.simoworld.datamodel.SimoWatchListData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCloseGuard;

import java.util.Arrays;

/** The local tables that History and the watch list rest on. */
@RunWith(RobolectricTestRunner.class)
public class LocalStorageTest {
    private Context context;

    @Before
    public void openFreshDatabase() {
        AppTestSupport.resetLocalDatabase();
        context = RuntimeEnvironment.getApplication();
        // The final argument is the type id, which the history test reads back as "1" for title 7.
        StoredDataUtils.AddMovieInfoTable("7", "Harbour Lights", "Movies", "A quiet port.", "movie", "PG",
                "10", "2024-01-01", "http://thumbs/7.png", "1", context);
        StoredDataUtils.AddMovieInfoTable("9", "Night Shift", "TV Shows", "Doctors.", "show", "A",
                "4", "2024-02-01", "http://thumbs/9.png", "2", context);
    }

    @Test
    public void watchListKeepsOneEntryPerMovieJoinedToItsInfo() {
        // The calls add 9, 7, 9 and 404, yet the result is ["9", "7"]: first-insertion order is
        // kept, the repeated 9 neither duplicates nor moves, and 404 has no info row.
        StoredDataUtils.AddToWatchlistInfoTable("9", context);
        StoredDataUtils.AddToWatchlistInfoTable("7", context);
        StoredDataUtils.AddToWatchlistInfoTable("9", context);
        StoredDataUtils.AddToWatchlistInfoTable("404", context);

        SimoWatchListData watchList = new SimoWatchListData(context);
        assertEquals(Arrays.asList("9", "7"), watchList.getMovieidList());
        assertEquals(Arrays.asList("Night Shift", "Harbour Lights"), watchList.getMovienameList());
        assertEquals(Arrays.asList("TV Shows", "Movies"), watchList.getTypeNameList());
        assertEquals(Arrays.asList("A", "PG"), watchList.getRatingList());
        assertEquals(0, openCursors());
    }

    @Test
    public void historyKeepsOneEntryPerMovieAndTheLatestListFields() {
        StoredDataUtils.AddToHistoryInfoTable("7", context);
        StoredDataUtils.AddToHistoryInfoTable("7", context);
        // Re-adding the info row after the history entries changes what history shows: the name
        // becomes "(restored)" and the rating "R", since history reads the current row.
        StoredDataUtils.AddMovieInfoTable("7", "Harbour Lights (restored)", "Movies", "A quiet port.", "movie",
                "R", "11", "2024-01-01", "http://thumbs/7.png", "1", context);

        SimoHistoryData history = new SimoHistoryData(context);
        assertEquals(Arrays.asList("7"), history.getMovieidList());
        assertEquals(Arrays.asList("Harbour Lights (restored)"), history.getMovienameList());
        assertEquals(Arrays.asList("1"), history.getTypeIdList());
        assertEquals(Arrays.asList("R"), history.getRatingList());
        assertEquals(0, openCursors());
    }

    @Test
    public void detailsPostIdsTypesShotsAndCocktailsLeaveNoCursorOpen() {
        // Fills title 7's detail columns, which SimoMovieData below then reads.
        StoredDataUtils.UpdateMovieInfoTable("7", "a7", "Harbour Lights", "http://videos/7.mp4", "http://posters/7.png",
                "poster", "A quiet port.", "sea", "Simo", "movie", "English", "0", "PG", "Drama", "Ana Berg", "Lea Marsh",
                "Ivo Kant", context);
        StoredDataUtils.UpdatePostId("7", "post-7", context);
        assertEquals("post-7", StoredDataUtils.getMoviePostId("7", context));
        // Constructed only for the reads it performs; the object is discarded, and just the
        // cursors it leaves are checked.
        new SimoMovieData("7", context);
        StoredDataUtils.AddTypeInfoTable("1", "Movies", "movies&type=1", "7", "Harbour Lights", "A quiet port.",
                "http://thumbs/7.png", "http://videos/7.mp4", context);
        StoredDataUtils.AddToShotsInfoTable("7", "11", "Opening Day", context);
        StoredDataUtils.AddToCocktailsInfoTable("7", "21", "Evening mix", context);
        assertEquals(0, openCursors());
    }

    /** Cursors opened since the test began and not closed. */
    private static long openCursors() {
        // Counts CloseGuard errors whose message mentions AbstractCursor; String.valueOf turns a
        // null message into "null" so the filter cannot throw.
        return ShadowCloseGuard.getErrors().stream().filter(e -> String.valueOf(e.getMessage()).contains("AbstractCursor")).count();
    }
}
