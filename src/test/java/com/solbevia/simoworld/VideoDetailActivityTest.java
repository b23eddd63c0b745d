/*
 * Tests VideoDetailActivity against VideoServer: a title's fields, its suggestions, and the
 * trailer. It also covers sign-in and subscription checks, resume from a saved position, and the
 * player-info and stop reports. The static helpers chain screens the way the app does: open builds
 * the detail screen, next follows the last started intent, play goes from preview into the player,
 * and prepare makes the player ready. Results travel back only when a test passes them by hand
 * with receiveResult. reports reads what the server recorded for one user. TVShowsActivityTest
 * reuses next, prepare and reports.
 */
package com.solbevia.simoworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.solbevia.simoworld.datamodel.SimoMovieDetails;
import com.solbevia.simoworld.dbdata.DBAdapter;
import com.solbevia.simoworld.dbdata.StoredDataUtils;
import com.solbevia.simoworld.utills.Utility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowVideoView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import videoserver.VideoServer;

/** The detail screen against the video stand-in: a title's fields, suggestions, trailer, play. */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailActivityTest {

    @Before
    public void setUp() {
        // Each test starts with an empty local database.
        AppTestSupport.resetLocalDatabase();
    }

    /**
     * Waits until the loaded details are for the requested id, so callers can read the views at
     * once.
     */
    static VideoDetailActivity open(String movieId, int typeId) {
        Intent in = new Intent().putExtra(VideoDetailActivity.KEY_MOVIE_ID, movieId).putExtra("type_id", typeId);
        VideoDetailActivity a = Robolectric.buildActivity(VideoDetailActivity.class, in).setup().get();
        AppTestSupport.waitUntil("the title", () -> a.moviedata != null && a.moviedata.getMovieid().equals(movieId));
        return a;
    }

    /**
     * Reads a TextView's text on the given screen as a String.
     */
    private static String text(VideoDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Follows an activity started for a result: builds and starts it from the intent the screen sent. */
    static <T extends android.app.Activity> T next(android.app.Activity from, Class<T> type) {
        // getNextStartedActivity consumes the intent, so each started screen can be followed only
        // once. The class check fails at once if the screen started something else.
        Intent in = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), in.getComponent().getClassName());
        return Robolectric.buildActivity(type, in).setup().get();
    }

    static VideoFullViewActivity play(VideoPreviewActivity preview) {
        // The large play button on the preview starts the full-screen player.
        preview.findViewById(R.id.play_large_btn).performClick();
        return next(preview, VideoFullViewActivity.class);
    }

    /** Waits until the player has set its video and recorded the title in history, then prepares a 10-minute video. */
    static ShadowVideoView prepare(VideoFullViewActivity player) {
        // Robolectric decodes no video. prepare waits until the URI is set and the title is in
        // history, sets 600000 ms (10 minutes) as the duration, and calls onPrepared itself with a
        // null player.
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.vdoView));
        AppTestSupport.waitUntil("the video", () -> video.getVideoURIString() != null
                && StoredDataUtils.getAllHistoryInfoDetails(player).contains(player.movie_id));
        video.setDuration(600000);
        video.getOnPreparedListener().onPrepared(null);
        return video;
    }

    /** The player-info reports the stand-in has for the user; with stop, only the stop reports, else only the others. */
    static List<Map<String, String>> reports(String user, boolean stop) {
        // A stop report is a report with a player_status key. With stop true, only those are kept;
        // with stop false, only reports without the key. Reports from other user_ids are dropped
        // either way.
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> r : VideoServer.playerInfoReports()) {
            if (user.equals(r.get("user_id")) && stop == r.containsKey("player_status")) {
                found.add(r);
            }
        }
        return found;
    }

    @Test
    public void showsTheTitleAndItsSuggestionsAndPlaysTheTrailer() {
        // Id 101 with type 1.
        VideoDetailActivity a = open("101", 1);
        assertEquals("HARBOUR LIGHTS", text(a, R.id.title_text));
        assertEquals("Ana Berg, Tom Ruiz", text(a, R.id.cast_text));
        assertEquals("Lea Marsh", text(a, R.id.director_text));
        assertEquals("PG", text(a, R.id.rating_text));
        assertEquals("English", text(a, R.id.language_text));
        assertEquals("Drama", text(a, R.id.genre_text));
        assertEquals("2023-11-02", text(a, R.id.releasedate_text));
        assertTrue(text(a, R.id.synopsis_text).startsWith("A harbour master"));
        LinearLayout suggestions = a.findViewById(R.id.simo_suggest_content_layout);
        // Two suggestions. Each is tagged with its thumbnail URL, the first ending in
        // /images/thumb/104.png.
        assertEquals(2, suggestions.getChildCount());
        assertTrue(suggestions.getChildAt(0).getTag().toString().endsWith("/images/thumb/104.png"));

        // The trailer button goes straight to the player with isTrailer set, not through the
        // preview.
        a.findViewById(R.id.play_img_button).performClick();
        Intent trailer = shadowOf(a).getNextStartedActivity();
        assertEquals(VideoFullViewActivity.class.getName(), trailer.getComponent().getClassName());
        assertTrue(trailer.getStringExtra("movieUrl").endsWith("/videos/harbour-lights-trailer.mp4"));
        assertTrue(trailer.getBooleanExtra("isTrailer", false));
        VideoFullViewActivity player = Robolectric.buildActivity(VideoFullViewActivity.class, trailer).setup().get();
        // A finished trailer leaves RESULT_CANCELED, while full plays below set
        // PLAYERINFO_RESULT_CODE.
        prepare(player).getOnCompletionListener().onCompletion(null);
        assertEquals(android.app.Activity.RESULT_CANCELED, shadowOf(player).getResultCode());

        // A tapped suggestion reloads this same screen in place, so the test waits on the title
        // text.
        suggestions.getChildAt(0).performClick();
        AppTestSupport.waitUntil("the suggested title", () -> text(a, R.id.title_text).equals("NORTHBOUND"));
        assertEquals("Remi Gaud", text(a, R.id.director_text));

        // A title without cast or release date hides those rows.
        a.moviedata = new SimoMovieDetails("9", "Bare", null, null, null, null, null, null, null, "English",
                "0", "G", "Drama", null, "Kim", null, null, "Drama", null, a);
        // loadMovieDetails re-renders from the object set above without a fetch. Null cast and
        // release date hide those label rows, and a null synopsis shows as empty.
        a.loadMovieDetails();
        assertEquals(View.GONE, a.findViewById(R.id.cast_text_txt).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.releasedate_text_txt).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.director_text_txt).getVisibility());
        assertEquals("", text(a, R.id.synopsis_text));

        // The next title tapped shows its cast and release date again.
        suggestions.getChildAt(1).performClick();
        // The second suggestion reloads a title that has cast and a release date, so row
        // visibility is set again on each load.
        AppTestSupport.waitUntil("the next title", () -> text(a, R.id.title_text).equals("HARBOUR LIGHTS"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.cast_text_txt).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.releasedate_text_txt).getVisibility());
    }

    @Test
    public void freeTitleAsksSignedOutUsersToSignIn() {
        VideoDetailActivity a = open("101", 1);
        // No user is stored, so play opens the sign-in dialog and starts nothing.
        a.findViewById(R.id.play_button).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof CustomSignInDialog);
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void backOrTheEndSavesThePositionAndResumeSeeksToIt() {
        VideoDetailActivity a = open("105", 1);
        Utility.updateLoginDeatils(a, "resume@simo.example", "pw");
        a.findViewById(R.id.play_button).performClick();
        // Play goes detail, then preview, then player.
        VideoFullViewActivity player = play(next(a, VideoPreviewActivity.class));
        ShadowVideoView video = prepare(player);
        ((VideoView) player.findViewById(R.id.vdoView)).seekTo(42000);
        // One simulated second lets the periodic update see the 42000 ms position.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        player.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(SplashActivity.PLAYERINFO_RESULT_CODE, shadowOf(player).getResultCode());
        assertTrue(player.isFinishing());
        // The position is saved under the title's name followed by "pos".
        assertEquals(42000, PreferenceManager.getDefaultSharedPreferences(a).getInt("Salt and Cedarpos", 0));

        // Counting shown dialogs proves exactly one dialog appears, not a sign-in plus an offer.
        int shown = ShadowDialog.getShownDialogs().size();
        a.findViewById(R.id.play_button).performClick();
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size()); // one Resume dialog
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Resume", offer.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertEquals("Play", offer.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // The negative button, "Resume", starts the player with the resume extra, and prepare then
        // seeks to the saved 42000 ms.
        offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        player = play(next(a, VideoPreviewActivity.class));
        assertTrue(player.getIntent().getBooleanExtra("resume", false));
        video = prepare(player);
        assertEquals(42000, ((VideoView) player.findViewById(R.id.vdoView)).getCurrentPosition());

        ((VideoView) player.findViewById(R.id.vdoView)).seekTo(50000);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Finishing the video also saves the current position, replacing 42000 with 50000.
        video.getOnCompletionListener().onCompletion(null);
        assertEquals(50000, PreferenceManager.getDefaultSharedPreferences(a).getInt("Salt and Cedarpos", 0));
        assertEquals(SplashActivity.PLAYERINFO_RESULT_CODE, shadowOf(player).getResultCode());
        // Two plays of the same title on this device leave one history record.
        assertEquals(1, new DBAdapter(a).open().getCount("Salt and Cedar", a.deviceUuid)); // both plays, one record
    }

    @Test
    public void paidTitleIsRefusedUntilTheUserIsSubscribedThenReportedAndPreviewed() {
        // Title 102 is refused for a user the server has no subscription for. No player-info
        // report is sent and nothing is started.
        VideoDetailActivity a = open("102", 1);
        Utility.updateLoginDeatils(a, "unpaid@simo.example", "pw");
        a.findViewById(R.id.play_button).performClick();
        AppTestSupport.waitUntil("the refusal", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("No active subscription",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(reports("unpaid@simo.example", false).isEmpty());

        // After subscribing, play sends the report with member type "subscriber" and opens the
        // preview.
        VideoServer.subscribe("unpaid@simo.example");
        a.findViewById(R.id.play_button).performClick();
        AppTestSupport.waitUntil("the report and preview", () -> shadowOf(a).peekNextStartedActivity() != null
                && !reports("unpaid@simo.example", false).isEmpty());
        Map<String, String> report = reports("unpaid@simo.example", false).get(0);
        assertEquals("102", report.get("movie_id"));
        assertEquals("subscriber", report.get("member_type"));
        assertEquals("The Glass Orchard", next(a, VideoPreviewActivity.class).name);
    }

    @Test
    public void closingThePlayerSendsTheStopReport() {
        // Subscribing before opening lets the first play through.
        VideoServer.subscribe("stop@simo.example");
        VideoDetailActivity a = open("102", 1);
        Utility.updateLoginDeatils(a, "stop@simo.example", "pw");
        a.findViewById(R.id.play_button).performClick();
        AppTestSupport.waitUntil("the preview", () -> shadowOf(a).peekNextStartedActivity() != null);
        // Peek keeps the intent so it can be passed back as the request intent below, while next
        // consumes it.
        Intent toPreview = shadowOf(a).peekNextStartedActivity();
        VideoPreviewActivity preview = next(a, VideoPreviewActivity.class);
        VideoFullViewActivity player = play(preview);
        prepare(player);
        ((VideoView) player.findViewById(R.id.vdoView)).seekTo(30000);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        player.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        // Each screen was built on its own, so results are chained back by hand: from the player
        // to the preview, then from the preview to the detail screen, which sends the stop report.
        shadowOf(preview).receiveResult(player.getIntent(), shadowOf(player).getResultCode(), null);
        shadowOf(a).receiveResult(toPreview, shadowOf(preview).getResultCode(), null);
        AppTestSupport.waitUntil("the stop report", () -> !reports("stop@simo.example", true).isEmpty());
        Map<String, String> stop = reports("stop@simo.example", true).get(0);
        assertEquals("stop", stop.get("player_status"));
        assertEquals("102", stop.get("movie_id"));
        // Play started from 0 and was closed at the 30000 ms seek.
        assertEquals("0", stop.get("start_time"));
        assertEquals("30000", stop.get("end_time"));
    }
}
