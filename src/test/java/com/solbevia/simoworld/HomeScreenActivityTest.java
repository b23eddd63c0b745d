/*
 * Drives the home screen under Robolectric and checks which activity each tap starts and with
 * which extras. setUp builds a new home activity for every test, and each test then clicks
 * buttons, list rows, the spotlight, the banner or the explore popup. It reads the intent each
 * click started from the activity's shadow. assertGallery and assertDetail compare that intent
 * against the data the activity itself holds in typeData, trendData, picsData, spotlightData and
 * whatsHotData, so the expectations follow whatever the screen loaded. getNextStartedActivity
 * removes the intent it returns, so each click is checked before the next one.
 */
package com.solbevia.simoworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solbevia.simoworld.datamodel.SimoServerInterface.SimoType;
import com.solbevia.simoworld.datamodel.SimoServerInterface.SimoVideo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenActivityTest {

    /**
     * The activity under test, replaced before every test so no view or list state carries over
     * between tests.
     */
    HomeScreenActivity home;

    @Before
    public void setUp() {
        // The reset runs before startHome, so the new activity is built only after the local
        // database has been cleared.
        AppTestSupport.resetLocalDatabase();
        home = AppTestSupport.startHome();
    }

    @Test
    public void typeButtonsAndRecentTilesOpenTheGallery() {
        // Buttons map in order to type ids 1 to 4 and to typeData entries 0 to 3; for example type
        // 2, the tvshows button, must carry typeData.get(1)'s name and url.
        int[] buttons = {R.id.movies_btn, R.id.tvshows_btn, R.id.trailer_btn, R.id.shotscocktail_btn};
        for (int type = 1; type <= 4; type++) {
            SimoType expected = home.typeData.get(type - 1);
            assertGallery(clickFor(buttons[type - 1]), expected.type_name, expected.url, type);
        }
        // The three recent tiles open the gallery with type_name "recently_added" and no url
        // extra, so getStringExtra gives null.
        int[] tiles = {R.id.movies_gallery_bg, R.id.tvshows_gallery_bg, R.id.trailers_gallery_bg};
        for (int type = 1; type <= 3; type++) {
            assertGallery(clickFor(tiles[type - 1]), "recently_added", null, type);
        }
        // The shots tile differs from the other tiles and opens the gallery exactly as the fourth
        // type button does, with typeData.get(3).
        SimoType shots = home.typeData.get(3);
        assertGallery(clickFor(R.id.shotsandcoktail_gallery_bg), shots.type_name, shots.url, 4);
    }

    @Test
    public void titlesOpenTheirDetailScreen() {
        ListView trend = home.findViewById(R.id.trend_listview);
        ListView picks = home.findViewById(R.id.simopack_listview);
        // indexOf picks the first title of the given type; type "1" rows must open
        // VideoDetailActivity and type "2" rows TVShowsActivity.
        assertTrue(shadowOf(trend).performItemClick(indexOf(home.trendData, "1")));
        assertDetail(VideoDetailActivity.class, home.trendData.get(indexOf(home.trendData, "1")));
        assertTrue(shadowOf(trend).performItemClick(indexOf(home.trendData, "2")));
        assertDetail(TVShowsActivity.class, home.trendData.get(indexOf(home.trendData, "2")));
        assertTrue(shadowOf(picks).performItemClick(indexOf(home.picsData, "2")));
        assertDetail(TVShowsActivity.class, home.picsData.get(indexOf(home.picsData, "2")));

        // The spotlight play button acts on the flipper's displayed child, so the expected screen
        // follows that title's type: "2" gives TVShowsActivity, any other value
        // VideoDetailActivity.
        home.findViewById(R.id.spotlight_play).performClick();
        SimoVideo shown = home.spotlightData.get(
                ((android.widget.ViewFlipper) home.findViewById(R.id.spotlight_viewflipper)).getDisplayedChild());
        assertDetail("2".equals(shown.movie_type_id) ? TVShowsActivity.class : VideoDetailActivity.class, shown);
        View banner = home.findViewById(R.id.wahtshot_imagebanner);
        // The banner must be tagged with the poster of the last whatsHotData entry, and a click
        // opens that same title.
        SimoVideo hot = home.whatsHotData.get(home.whatsHotData.size() - 1);
        assertEquals(hot.movie_poster, banner.getTag());
        banner.performClick();
        assertDetail(VideoDetailActivity.class, hot);
    }

    @Test
    public void aRecycledPicksRowShowsOnlyItsOwnDescription() {
        ListView picks = home.findViewById(R.id.simopack_listview);
        // Row 0 is built with no view to reuse, so it gets a non-empty description of its own.
        View row = home.picsListAdp.getView(0, null, picks);
        TextView description = row.findViewById(R.id.description);
        assertTrue(description.getText().length() > 0);
        // The new item has null second and third fields; binding it into row 0's view must clear
        // the description, not keep row 0's text.
        home.picsListAdp.addItem(new HomeScreenActivity.picsListItem("Untold", null, null));
        home.picsListAdp.getView(home.picsListAdp.getCount() - 1, row, picks);
        assertEquals("", description.getText().toString());
    }

    @Test
    public void searchDialogRefusesAnEmptyKeyword() {
        // The dialog's own search button is pressed with no keyword typed; it must toast
        // searchalert, stay open and start nothing.
        home.findViewById(R.id.search_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.search_btn).performClick();
        assertEquals(home.getString(R.string.searchalert), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void exploreMenuOpensItsScreens() {
        // Menu rows 1 to 4 map in order to these screens; row 0 is not tapped here.
        Class<?>[] screens = {HistoryActivity.class, WatchListActivity.class, SettingsActivity.class, AboutActivty.class};
        for (int row = 1; row <= 4; row++) {
            tapMenu(row);
            Intent in = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[row - 1].getName(), in.getComponent().getClassName());
            // Opening a menu screen must leave the home activity running.
            assertFalse(home.isFinishing());
        }
    }

    /** Opens the explore menu from the top bar and taps one row, as a user would. */
    private void tapMenu(int row) {
        home.findViewById(R.id.menuexplore_btn).performClick();
        // The popup is taken as the latest one the application has shown, which is the one the
        // click just opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        GridView rows = popup.getContentView().findViewById(R.id.tracks);
        // performItemClick needs a row view, so one is built from the adapter; the row index is
        // passed as both position and id.
        View item = rows.getAdapter().getView(row, null, rows);
        rows.performItemClick(item, row, row);
        // Idling the main looper runs the work the click posted, so the popup's closing can be
        // checked.
        ShadowLooper.idleMainLooper();
        assertFalse(popup.isShowing());
    }

    /**
     * Returns the intent the click started, or null when the click started none.
     */
    private Intent clickFor(int id) {
        home.findViewById(id).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * type_id defaults to 0 when absent, so a missing extra fails against every expected type from
     * 1 to 4.
     */
    private static void assertGallery(Intent in, String typeName, String url, int typeId) {
        assertEquals(VideoGalleryActivity.class.getName(), in.getComponent().getClassName());
        assertEquals(typeName, in.getStringExtra("type_name"));
        assertEquals(url, in.getStringExtra("url"));
        assertEquals(typeId, in.getIntExtra("type_id", 0));
    }

    /**
     * movie_type_id is a string and is parsed to compare with the int extra; a non-numeric type
     * makes Integer.parseInt throw.
     */
    private void assertDetail(Class<? extends Activity> screen, SimoVideo title) {
        Intent in = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), in.getComponent().getClassName());
        assertEquals(title.movie_id, in.getStringExtra("key_movie_id"));
        assertEquals(Integer.parseInt(title.movie_type_id), in.getIntExtra("type_id", 0));
    }

    /**
     * Returns the first index whose movie_type_id equals typeId; calling equals on typeId
     * tolerates null type ids in the list.
     */
    private static int indexOf(List<SimoVideo> titles, String typeId) {
        for (int i = 0; i < titles.size(); i++) {
            if (typeId.equals(titles.get(i).movie_type_id)) {
                return i;
            }
        }
        throw new AssertionError("no title of type " + typeId);
    }
}
