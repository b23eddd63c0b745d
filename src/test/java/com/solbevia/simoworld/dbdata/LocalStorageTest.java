package com.solbevia.simoworld.dbdata;

import static org.junit.Assert.assertEquals;

import android.content.Context;


import com.solbevia.simoworld.AppTestSupport;
import com.solbevia.simoworld.datamodel.SimoHistoryData;
import com.solbevia.simoworld.datamodel.SimoWatchListData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The local tables that History and the watch list rest on. */
@RunWith(RobolectricTestRunner.class)
public class LocalStorageTest {
    private Context context;

    @Before
    public void openFreshDatabase() {
        AppTestSupport.resetLocalDatabase();
        context = RuntimeEnvironment.getApplication();
        StoredDataUtils.AddMovieInfoTable("7", "Harbour Lights", "Movies", "A quiet port.", "movie", "PG",
                "10", "2024-01-01", "http://thumbs/7.png", "1", context);
        StoredDataUtils.AddMovieInfoTable("9", "Night Shift", "TV Shows", "Doctors.", "show", "A",
                "4", "2024-02-01", "http://thumbs/9.png", "2", context);
    }

    @Test
    public void watchListKeepsOneEntryPerMovieJoinedToItsInfo() {
        StoredDataUtils.AddToWatchlistInfoTable("9", context);
        StoredDataUtils.AddToWatchlistInfoTable("7", context);
        StoredDataUtils.AddToWatchlistInfoTable("9", context);
        StoredDataUtils.AddToWatchlistInfoTable("404", context);

        SimoWatchListData watchList = new SimoWatchListData(context);
        assertEquals(Arrays.asList("9", "7"), watchList.getMovieidList());
        assertEquals(Arrays.asList("Night Shift", "Harbour Lights"), watchList.getMovienameList());
        assertEquals(Arrays.asList("TV Shows", "Movies"), watchList.getTypeNameList());
        assertEquals(Arrays.asList("A", "PG"), watchList.getRatingList());
    }

    @Test
    public void historyKeepsOneEntryPerMovieAndTheLatestListFields() {
        StoredDataUtils.AddToHistoryInfoTable("7", context);
        StoredDataUtils.AddToHistoryInfoTable("7", context);
        StoredDataUtils.AddMovieInfoTable("7", "Harbour Lights (restored)", "Movies", "A quiet port.", "movie",
                "R", "11", "2024-01-01", "http://thumbs/7.png", "1", context);

        SimoHistoryData history = new SimoHistoryData(context);
        assertEquals(Arrays.asList("7"), history.getMovieidList());
        assertEquals(Arrays.asList("Harbour Lights (restored)"), history.getMovienameList());
        assertEquals(Arrays.asList("1"), history.getTypeIdList());
        assertEquals(Arrays.asList("R"), history.getRatingList());
    }
}
