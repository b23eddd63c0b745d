/*
 * Tests TVShowsActivity against VideoServer, built from intents with a show id and type 2. The
 * first test walks one show through three states. Signed out, an episode tap asks for sign-in.
 * Signed in but not subscribed, play and poster still open the preview, but the episode is
 * refused. Once subscribed on the server, the episode plays and closing the player sends a stop
 * report. The other tests cover a paid show's refusal leading to InappActivity, an id the server
 * has no details for, and the screen's own sign-in for an unsubscribed user. The started-activity,
 * preparation and report helpers come from VideoDetailActivityTest.
 */
package com.solbevia.simoworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.miroria.InappActivity;
import com.solbevia.simoworld.utills.Utility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import videoserver.VideoServer;

/** The TV show screen against the video stand-in: its fields, episodes behind the subscription check, play. */
@RunWith(RobolectricTestRunner.class)
public class TVShowsActivityTest {

    @Before
    public void setUp() {
        // Each test starts with an empty local database.
        AppTestSupport.resetLocalDatabase();
    }

    @Test
    public void showsTheShowAndPlaysEpisodesOnlyForSubscribers() {
        Intent in = new Intent().putExtra("key_movie_id", "201").putExtra("type_id", 2);
        TVShowsActivity tv = Robolectric.buildActivity(TVShowsActivity.class, in).setup().get();
        // A non-null moviedata marks the end of the background details load. Asserting on the
        // views before it would race that load.
        AppTestSupport.waitUntil("the show", () -> tv.moviedata != null);
        assertEquals("NIGHT SHIFT", ((TextView) tv.findViewById(R.id.title_text)).getText().toString());
        assertEquals("Hal Brent", ((TextView) tv.findViewById(R.id.director_text)).getText().toString());
        ListView episodes = tv.findViewById(R.id.tvshows_list);
        // Position 1 is the second of three episodes, "Code Blue", which is tapped throughout the
        // test.
        assertEquals(3, episodes.getAdapter().getCount());
        assertEquals("Code Blue", episodes.getAdapter().getItem(1));

        assertNull(Utility.getUserName(tv));
        // Position and id are both 1 and no view is passed. With no user name stored, the tap
        // opens CustomSignInDialog instead of asking the server.
        episodes.performItemClick(null, 1, 1);
        AppTestSupport.waitUntil("the sign-in", () -> ShadowDialog.getLatestDialog() instanceof CustomSignInDialog);

        // Stores the user directly, without the dialog, so the later taps act for this account.
        Utility.updateLoginDeatils(tv, "tv@simo.example", "pw");
        tv.findViewById(R.id.play_button).performClick();
        // Play and the poster both open the preview under the show's own name, with no
        // subscription check.
        assertEquals("Night Shift", VideoDetailActivityTest.next(tv, VideoPreviewActivity.class).name);
        tv.findViewById(R.id.poster_image).performClick();
        assertEquals("Night Shift", VideoDetailActivityTest.next(tv, VideoPreviewActivity.class).name);

        episodes.performItemClick(null, 1, 1);
        // The refusal fills subscriptionList and starts no activity.
        AppTestSupport.waitUntil("the refusal", () -> !tv.subscriptionList.isEmpty());
        assertNull(shadowOf(tv).getNextStartedActivity());

        // After the server records a subscription, the same episode tap is let through.
        VideoServer.subscribe("tv@simo.example");
        episodes.performItemClick(null, 1, 1);
        // Peek leaves the intent in place so next() can consume it.
        AppTestSupport.waitUntil("the episode", () -> shadowOf(tv).peekNextStartedActivity() != null);
        VideoFullViewActivity player = VideoDetailActivityTest.next(tv, VideoFullViewActivity.class);
        assertEquals("Code Blue", player.name);
        VideoDetailActivityTest.prepare(player);
        // The player gets the second episode's file.
        assertTrue(shadowOf((VideoView) player.findViewById(R.id.vdoView)).getVideoURIString()
                .endsWith("/videos/night-shift-2.mp4"));

        ((VideoView) player.findViewById(R.id.vdoView)).seekTo(20000);
        // One simulated second lets the player's periodic update pick up the 20000 ms position
        // before back is pressed.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        player.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The player's result is delivered to the show screen by hand, as onActivityResult. That
        // result is what leads to the stop report.
        shadowOf(tv).receiveResult(player.getIntent(), shadowOf(player).getResultCode(), null);
        AppTestSupport.waitUntil("the stop report",
                () -> !VideoDetailActivityTest.reports("tv@simo.example", true).isEmpty());
        Map<String, String> stop = VideoDetailActivityTest.reports("tv@simo.example", true).get(0);
        assertEquals("stop", stop.get("player_status"));
        // The report carries the episode id, the show's id as movie_id, and the seek position as
        // end_time.
        assertEquals("2012", stop.get("episode_id"));
        assertEquals("201", stop.get("movie_id"));
        assertEquals("20000", stop.get("end_time"));
    }

    @Test
    public void aPaidShowsRefusalOpensTheRentalScreenForTheShow() {
        // Show 202 refuses this user. The alert's negative button opens the rental screen.
        Intent in = new Intent().putExtra("key_movie_id", "202").putExtra("type_id", 2);
        TVShowsActivity tv = Robolectric.buildActivity(TVShowsActivity.class, in).setup().get();
        AppTestSupport.waitUntil("the show", () -> tv.moviedata != null);
        Utility.updateLoginDeatils(tv, "tvrenter@simo.example", "pw");
        tv.findViewById(R.id.play_button).performClick();
        AppTestSupport.waitUntil("the refusal", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent toRental = shadowOf(tv).getNextStartedActivity();
        assertEquals(InappActivity.class.getName(), toRental.getComponent().getClassName());
        // Index 5 of the rental info list carries the show id.
        assertEquals("202", toRental.getStringArrayListExtra("rentedMovieInfo").get(5));
    }

    @Test
    public void aShowTheServerHasNoDetailsForSaysSo() {
        // The server has no details for id 999, so the screen shows its nomoviedata alert.
        Intent in = new Intent().putExtra("key_movie_id", "999").putExtra("type_id", 2);
        TVShowsActivity tv = Robolectric.buildActivity(TVShowsActivity.class, in).setup().get();
        AppTestSupport.waitUntil("the alert", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(tv.getString(R.string.nomoviedata),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void theScreensSignInShowsTheRefusalAndKeepsTheShow() {
        Intent in = new Intent().putExtra("key_movie_id", "201").putExtra("type_id", 2);
        TVShowsActivity tv = Robolectric.buildActivity(TVShowsActivity.class, in).setup().get();
        AppTestSupport.waitUntil("the show", () -> tv.moviedata != null);
        // Opens the screen's own sign-in dialog, kept in alertdialog, whose fields are filled and
        // submitted below.
        tv.checkUserLogin();
        ((EditText) tv.alertdialog.findViewById(R.id.username_edt)).setText("tvguest@simo.example");
        ((EditText) tv.alertdialog.findViewById(R.id.password_edt)).setText("pw");
        tv.alertdialog.findViewById(R.id.submit_btn).performClick();
        AppTestSupport.waitUntil("the refusal", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The refused user's server message is shown as is. The screen keeps the same show, and no
        // user name is stored.
        assertEquals("No active subscription", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals("201", tv.movie_ID);
        assertNull(Utility.getUserName(tv));
    }
}
