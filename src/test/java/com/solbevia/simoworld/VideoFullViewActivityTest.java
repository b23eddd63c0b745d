/*
 * Tests making a shot in VideoFullViewActivity: opening the panel, the two-thumb range bar, the
 * caption checks, and the shot VideoServer stores. The touch and drag helpers turn video times
 * into finger positions on the bar, assuming the 10-minute duration set by
 * VideoDetailActivityTest.prepare. The single test then checks that the per-second time display
 * follows the video again after a shot is served and after one is cancelled.
 */
package com.solbevia.simoworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import com.solbevia.simoworld.utills.Utility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import videoserver.VideoServer;

/** Creating a shot in the player: the panel, its range bar, and the shot the stand-in stores. */
@RunWith(RobolectricTestRunner.class)
public class VideoFullViewActivityTest {

    @Before
    public void setUp() {
        // Each test starts with an empty local database.
        AppTestSupport.resetLocalDatabase();
    }

    private static void touch(View v, int action, float x) {
        // Sends one touch at x, halfway down the view, with zero down time and no meta state.
        v.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, v.getHeight() / 2f, 0));
    }

    /** Drags the range bar from one value (ms of the 10-minute video) to another, as a finger would. */
    private static void drag(RangeSeekBar<Integer> bar, int from, int to) {
        // Assumes a 12 dp thumb radius and a track spanning the width minus both radii. Time t
        // maps to r + span * t / 600000. For example, at density 1 and a width of 1000, 120000 ms
        // lands at 12 + 976 * 0.2 = 207.2.
        float r = 12 * bar.getResources().getDisplayMetrics().density, span = bar.getWidth() - 2 * r;
        touch(bar, MotionEvent.ACTION_DOWN, r + span * from / 600000f);
        touch(bar, MotionEvent.ACTION_MOVE, r + span * to / 600000f);
        touch(bar, MotionEvent.ACTION_UP, r + span * to / 600000f);
    }

    @Test
    public void takeShotSetsTheRangeAndServesTheShotWithItsCaption() {
        // The user is stored on the application, so the player's shot request is sent as this
        // user.
        Utility.updateLoginDeatils(RuntimeEnvironment.getApplication(), "shot@simo.example", "pw");
        // The server base URL comes from the simo.server system property.
        Intent in = new Intent().putExtra("movieUrl", System.getProperty("simo.server") + "/videos/harbour-lights.mp4")
                .putExtra("name", "Harbour Lights").putExtra("movieID", "101");
        VideoFullViewActivity player = Robolectric.buildActivity(VideoFullViewActivity.class, in).setup().get();
        VideoDetailActivityTest.prepare(player);
        VideoView video = player.findViewById(R.id.vdoView);
        // Touching the video shows the controls, including the take-shot button.
        touch(video, MotionEvent.ACTION_DOWN, 10);
        View takeShot = player.findViewById(R.id.takeshotbtn);
        assertEquals(View.VISIBLE, takeShot.getVisibility());
        // Taking a shot pauses the video and opens the panel, with the range bar placed in
        // selectseeklayout.
        takeShot.performClick();
        assertFalse(video.isPlaying());
        assertEquals(View.VISIBLE, player.findViewById(R.id.createshot_layout).getVisibility());
        RangeSeekBar<Integer> bar = player.rangeseekBar;
        assertTrue(bar.getParent() == player.findViewById(R.id.selectseeklayout) && bar.isShown());

        View serve = player.findViewById(R.id.serveitup_btn);
        serve.performClick();
        // An empty caption is refused before anything reaches the server.
        assertEquals("Please enter a caption for the shot", ShadowToast.getTextOfLatestToast());
        // With the range untouched, in and out are the same and no shot is made.
        EditText caption = player.findViewById(R.id.shot_caption_edt);
        caption.setText("Nothing");
        serve.performClick();
        // With in and out equal, the server makes no shot. Take-shot is then pressed again to
        // reopen the panel.
        AppTestSupport.waitUntil("the refusal", () -> "The shot could not be created".equals(ShadowToast.getTextOfLatestToast()));
        takeShot.performClick();

        // Runs pending main-thread work for one simulated second before dragging.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The first drag moves the low thumb from 0 to 120000 (02:00). The second moves the high
        // thumb from 600000 to 480000 (08:00).
        drag(bar, 0, 120000);
        drag(bar, 600000, 480000);
        assertEquals("02:00", ((TextView) player.findViewById(R.id.intime_edt)).getText().toString());
        assertEquals("08:00", ((TextView) player.findViewById(R.id.outtime_edt)).getText().toString());
        caption.setText("Harbour at night");
        serve.performClick();
        AppTestSupport.waitUntil("the shot", () -> !VideoServer.tags("shot@simo.example", "shot").isEmpty());
        // Exactly one shot is stored, with its times in milliseconds and the title's id.
        assertEquals(1, VideoServer.tags("shot@simo.example", "shot").size());
        Map<String, String> shot = VideoServer.tags("shot@simo.example", "shot").get(0);
        assertEquals("Harbour at night", shot.get("tag_name"));
        assertEquals("101", shot.get("movie_id"));
        assertEquals("120000", shot.get("start_time"));
        assertEquals("480000", shot.get("end_time"));
        AppTestSupport.waitUntil("the toast", () -> "Shot created".equals(ShadowToast.getTextOfLatestToast()));
        // Serving hides the panel again.
        assertEquals(View.INVISIBLE, player.findViewById(R.id.createshot_layout).getVisibility());

        // Serving or cancelling a shot plays on, and the per-second update follows the video again.
        TextView shown = player.findViewById(R.id.video_prog_time);
        // After a seek and one simulated second, the display shows the new position.
        video.seekTo(300000);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("05:00", shown.getText().toString());
        takeShot.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Cancelling plays on. The next second's update shows the later seek, 06:00.
        player.findViewById(R.id.cancel_btn).performClick();
        video.seekTo(360000);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("06:00", shown.getText().toString());
    }
}
