/*
 * Runs the shots and cocktails flows end to end against a video server reached through
 * SimoServerInterface and read back through VideoServer.tags. Each test creates shots for its own
 * user with createShots, taking a name, a movie id and start and end times in ms. It groups shot
 * ids into cocktails with createCocktails and opens VideoGalleryActivity as type 4 for that user.
 * rows() waits until the list shows the expected adapter and count. Taps on rows, popups and
 * buttons then reach the player, share, delete, the drag-and-drop builder and the link launcher,
 * and playClip drives the player's VideoView through its shadow.
 */
package com.solbevia.simoworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.VideoView;

import com.solbevia.simoworld.adapter.CocktailsAdapter;
import com.solbevia.simoworld.adapter.ShotsListAdapter;
import com.solbevia.simoworld.datamodel.SimoServerInterface;
import com.solbevia.simoworld.utills.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;

import videoserver.VideoServer;

/** The shots and cocktails screens against the video stand-in: gallery, player, delete/share, build, link. */
@RunWith(RobolectricTestRunner.class)
public class ShotsCocktailsTest {

    @Test
    public void galleryAsksToSignInThenListsTheUsersShotsAndCocktails() {
        // With no user signed in, the gallery must open CustomSignInDialog, and dismissing that
        // dialog finishes the gallery.
        VideoGalleryActivity signedOut = openGallery(null);
        Dialog signIn = ShadowDialog.getLatestDialog();
        assertTrue(signIn instanceof CustomSignInDialog);
        signIn.dismiss();
        ShadowLooper.idleMainLooper();
        assertTrue(signedOut.isFinishing());

        String user = "gallery@simo.example";
        // Dusk runs 12000 to 18000 ms and Gate 30000 to 95000 ms, shown as "00:06" and "01:05":
        // end minus start, in mm:ss.
        String dusk = shot(user, "Dusk", "101", "12000", "18000");
        String gate = shot(user, "Gate", "102", "30000", "95000");
        // Shot ids are passed as repeated shots[] parameters with Gate first, and the cocktail row
        // lists them in that order.
        SimoServerInterface.createCocktails("Mix", user, "&shots[]=" + gate + "&shots[]=" + dusk);
        VideoGalleryActivity gallery = openGallery(user);
        ListView list = rows(gallery, ShotsListAdapter.class, 2);
        View row = list.getChildAt(0);
        assertEquals("Dusk", text(row, R.id.label_taggname));
        // The movie name is looked up from the shot's movie id 101, not taken from the shot's own
        // name.
        assertEquals("Harbour Lights", text(row, R.id.label_moviename));
        assertEquals("00:06", text(row, R.id.label_startend));
        // A newly made shot is dated today.
        assertEquals(LocalDate.now().toString(), text(row, R.id.label_date));
        assertEquals("01:05", text(list.getChildAt(1), R.id.label_startend));
        ImageView thumb = row.findViewById(R.id.label_thumb);
        AppTestSupport.waitUntil("the thumbnail", () -> thumb.getDrawable() != null);

        // The toggle switches the same ListView over to CocktailsAdapter.
        gallery.findViewById(R.id.shotcocktail_toggle_btn).performClick();
        row = rows(gallery, CocktailsAdapter.class, 1).getChildAt(0);
        assertEquals("Mix", text(row, R.id.label_taggname));
        assertEquals(Arrays.asList("Gate [01:05]", "Dusk [00:06]"), texts(row.findViewById(R.id.listofshot)));
        // Each shot line in a cocktail gets a title "Shot n", numbered from 1.
        assertEquals(Arrays.asList("Shot 1", "Shot 2"), texts(row.findViewById(R.id.listofshot_title)));
    }

    @Test
    public void rowsPlayTheirClipsThenThePlayerCloses() {
        String user = "player@simo.example";
        String dusk = shot(user, "Dusk", "101", "12000", "18000");
        // Here Gate runs 30000 to 36500 ms, 6.5 seconds.
        String gate = shot(user, "Gate", "102", "30000", "36500");
        SimoServerInterface.createCocktails("Mix", user, "&shots[]=" + gate + "&shots[]=" + dusk);
        VideoGalleryActivity gallery = openGallery(user);
        ListView list = rows(gallery, ShotsListAdapter.class, 2);
        shadowOf(list).performItemClick(0);
        // The player is built from the intent the gallery started for a result; when Dusk's 12000
        // to 18000 ms clip ends, it finishes with result 500.
        ShotsCocktailVideoPlayer player = player(shadowOf(gallery).getNextStartedActivityForResult().intent);
        playClip(player, "harbour-lights.mp4", 12000, 18000);
        assertTrue(player.isFinishing());
        assertEquals(500, shadowOf(player).getResultCode());

        gallery.findViewById(R.id.shotcocktail_toggle_btn).performClick();
        list = rows(gallery, CocktailsAdapter.class, 1);
        shadowOf(list).performItemClick(0);
        // Kept as a controller so the same player can be recreated mid-clip below.
        ActivityController<ShotsCocktailVideoPlayer> cocktail = Robolectric.buildActivity(ShotsCocktailVideoPlayer.class,
                shadowOf(gallery).getNextStartedActivityForResult().intent).setup();
        player = cocktail.get();
        LinearLayout marks = player.findViewById(R.id.cocktail_inndication_layout);
        // The marks list the cocktail's shots in cocktail order and are unchanged after the first
        // clip.
        assertEquals(Arrays.asList("Gate", "Dusk"), texts(marks));
        playClip(player, "glass-orchard.mp4", 30000, 36500);
        // When Gate's clip ends, the cocktail player goes on to Dusk instead of finishing.
        assertFalse(player.isFinishing());
        assertEquals(Arrays.asList("Gate", "Dusk"), texts(marks));
        // Turned mid-clip, the recreated player goes on with the same clip from where it was.
        VideoView video = player.findViewById(R.id.vdoView);
        // 15000 lies inside Dusk's 12000 to 18000 ms range, so after recreate the player must
        // start there, not at 12000.
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        video.seekTo(15000);
        player = cocktail.recreate().get();
        playClip(player, "harbour-lights.mp4", 15000, 18000);
        assertTrue(player.isFinishing());
        assertEquals(500, shadowOf(player).getResultCode());
    }

    @Test
    public void rowPopupDeletesAfterConfirmAndSharesTheLink() {
        String user = "delete@simo.example";
        String dusk = shot(user, "Dusk", "101", "12000", "18000");
        String gate = shot(user, "Gate", "102", "30000", "36500");
        SimoServerInterface.createCocktails("Mix", user, "&shots[]=" + dusk);
        SimoServerInterface.createCocktails("Duo", user, "&shots[]=" + gate);
        VideoGalleryActivity gallery = openGallery(user);
        ListView list = rows(gallery, ShotsListAdapter.class, 2);

        // Gate's row is checked here and stays checked through Dusk's delete, which the shake
        // further down shows.
        list.getChildAt(1).findViewById(R.id.check).performClick();
        // Popup item 1 shares a plain-text link built from Gate's shot id.
        popupItem(list.getChildAt(1), 1);
        Intent share = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("http://clips.example/" + gate, share.getStringExtra(Intent.EXTRA_TEXT));

        popupItem(list.getChildAt(0), 0);
        // Answering No must remove nothing, either from the list or from the server.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(2, VideoServer.tags(user, "shot").size());
        popupItem(list.getChildAt(0), 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The list must still hold two rows while the delete's answer waits on the adapter's
        // handler; waitUntil then lets it run.
        deleteAnswered(((ShotsListAdapter) list.getAdapter()).msgHandler, list);
        AppTestSupport.waitUntil("the shot deleted", () -> "Shot deleted".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, list.getAdapter().getCount());
        // Only Gate is left on the server.
        assertEquals(Arrays.asList(gate), ids(VideoServer.tags(user, "shot")));
        gallery.findViewById(R.id.shakeitup_button).performClick();
        assertEquals(Arrays.asList("Gate"), shadowOf(gallery).getNextStartedActivity().getStringArrayListExtra("titlelist"));

        gallery.findViewById(R.id.shotcocktail_toggle_btn).performClick();
        list = rows(gallery, CocktailsAdapter.class, 2);
        // The first stored cocktail is Mix, which row 0 shows and which is shared and then deleted
        // here.
        String mix = VideoServer.tags(user, "cocktail").get(0).get("id");
        popupItem(list.getChildAt(0), 1);
        share = shadowOf(gallery).getNextStartedActivity();
        assertEquals("http://mixlink.example/" + mix, share.getStringExtra(Intent.EXTRA_TEXT));
        popupItem(list.getChildAt(0), 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        deleteAnswered(((CocktailsAdapter) list.getAdapter()).msgHandler, list);
        AppTestSupport.waitUntil("the cocktail deleted",
                () -> "Cocktail deleted".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Duo", text(list.getChildAt(0), R.id.label_taggname));
        // Gate here runs 30000 to 36500 ms, and 6.5 s shows as "00:06", so part seconds are
        // dropped.
        assertEquals(Arrays.asList("Gate [00:06]"), texts(list.getChildAt(0).findViewById(R.id.listofshot)));
        assertEquals(1, VideoServer.tags(user, "cocktail").size());
    }

    /**
     * Runs on an 800dp-tall screen, since rows() needs all three rows laid out as list children.
     */
    @Test
    @Config(qualifiers = "h800dp")
    public void checkedShotsReorderedByDragAreServedAsACocktail() {
        String user = "builder@simo.example";
        String dusk = shot(user, "Dusk", "101", "12000", "18000");
        shot(user, "Gate", "102", "30000", "36500");
        // Kites has an empty end time, and its cocktail line later shows the name with no
        // duration.
        String kites = shot(user, "Kites", "103", "1000", "");
        VideoGalleryActivity gallery = openGallery(user);
        ListView list = rows(gallery, ShotsListAdapter.class, 3);
        View shake = gallery.findViewById(R.id.shakeitup_button);
        // With nothing checked, shake shows a toast and starts no activity.
        shake.performClick();
        assertEquals("Please select at least one shot", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(gallery).getNextStartedActivity());
        // Rows 0, 1 and 2 are checked and row 1 unchecked again, leaving Dusk and Kites in list
        // order.
        list.getChildAt(0).findViewById(R.id.check).performClick();
        list.getChildAt(1).findViewById(R.id.check).performClick();
        list.getChildAt(2).findViewById(R.id.check).performClick();
        list.getChildAt(1).findViewById(R.id.check).performClick();
        shake.performClick();

        Intent chosen = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Arrays.asList("Dusk", "Kites"), chosen.getStringArrayListExtra("titlelist"));
        DragNDropListActivity build = Robolectric.buildActivity(DragNDropListActivity.class, chosen).setup().get();
        ListView drag = build.getListView();
        AppTestSupport.waitUntil("the chosen rows", () -> drag.getChildCount() == 2);
        // A press at mid-width leaves Dusk first, while a press at x = 10 moves Dusk below Kites.
        swipe(drag, drag.getWidth() / 2f);
        assertEquals("Dusk", text(drag.getChildAt(0), R.id.label_taggname));
        swipe(drag, 10);
        assertEquals("Kites", text(drag.getChildAt(0), R.id.label_taggname));

        build.findViewById(R.id.shake_it_button).performClick();
        Dialog caption = ShadowDialog.getLatestDialog();
        // Serving with an empty caption is refused with a toast.
        caption.findViewById(R.id.serveitup_btn).performClick();
        assertEquals("Please enter a caption for the cocktail", ShadowToast.getTextOfLatestToast());
        ((EditText) caption.findViewById(R.id.captionclips_edt)).setText("Two takes");
        caption.findViewById(R.id.serveitup_btn).performClick();
        AppTestSupport.waitUntil("the cocktail served", build::isFinishing);
        List<Map<String, String>> made = VideoServer.tags(user, "cocktail");
        assertEquals("Two takes", made.get(0).get("tag_name"));
        // The stored shots field holds the ids space-separated in dragged order, Kites before
        // Dusk.
        assertEquals(kites + " " + dusk, made.get(0).get("shots"));
        gallery.findViewById(R.id.shotcocktail_toggle_btn).performClick();
        View row = rows(gallery, CocktailsAdapter.class, 1).getChildAt(0);
        assertEquals(Arrays.asList("Kites", "Dusk [00:06]"), texts(row.findViewById(R.id.listofshot)));
    }

    @Test
    public void linkLoadsTheTagPlaysItThenOpensHome() {
        String user = "link@simo.example";
        String dusk = shot(user, "Dusk", "101", "12000", "18000");
        String gate = shot(user, "Gate", "102", "30000", "36500");
        SimoServerInterface.createCocktails("Mix", user, "&shots[]=" + gate + "&shots[]=" + dusk);
        String mix = VideoServer.tags(user, "cocktail").get(0).get("id");
        // A browsable view intent on the cocktail host must resolve to ShotCocktailLauncher; the
        // shot host with an empty path matches no activity.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("http://simo.cocktail/" + mix));
        view.addCategory(Intent.CATEGORY_BROWSABLE);
        assertEquals(ShotCocktailLauncher.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(view, 0).activityInfo.name);
        view.setData(Uri.parse("http://simo.shot/"));
        assertTrue(RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(view, 0).isEmpty());
        view.setData(Uri.parse("http://simo.cocktail/" + mix));

        ShotCocktailLauncher launcher = Robolectric.buildActivity(ShotCocktailLauncher.class, view).setup().get();
        ShadowActivity shadow = shadowOf(launcher);
        // The launcher loads the tag before starting the player, so the test polls until a start
        // for a result appears.
        AppTestSupport.waitUntil("the cocktail to play", () -> shadow.peekNextStartedActivityForResult() != null);
        Intent play = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Arrays.asList("Gate", "Dusk"), play.getStringArrayListExtra("tagnamelist"));
        // When the player returns 500, the launcher must open SplashActivity and finish.
        shadow.receiveResult(play, 500, null);
        assertEquals(SplashActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertTrue(launcher.isFinishing());

        // Extra path segments after the shot id still play that shot, here Gate's movie file.
        launcher = Robolectric.buildActivity(ShotCocktailLauncher.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://simo.shot/" + gate + "/more"))).setup().get();
        ShadowActivity shotShadow = shadowOf(launcher);
        AppTestSupport.waitUntil("the shot to play", () -> shotShadow.peekNextStartedActivityForResult() != null);
        playClip(player(shotShadow.getNextStartedActivityForResult().intent), "glass-orchard.mp4", 30000, 36500);
    }

    @Test
    public void unknownLinkPlaysNothingAndThePlayerClosesWhenOffline() {
        // For an unknown id the loading dialog closes, a "No data found" toast shows, nothing
        // starts and the launcher stays open; a view intent with no data finishes at once.
        ShotCocktailLauncher launcher = Robolectric.buildActivity(ShotCocktailLauncher.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://simo.shot/99999"))).setup().get();
        Dialog loading = ShadowDialog.getLatestDialog();
        AppTestSupport.waitUntil("the load to end", () -> !loading.isShowing());
        assertNull(shadowOf(launcher).getNextStartedActivity());
        assertFalse(launcher.isFinishing());
        assertEquals("No data found", ShadowToast.getTextOfLatestToast());
        assertTrue(Robolectric.buildActivity(ShotCocktailLauncher.class, new Intent(Intent.ACTION_VIEW)).setup().get().isFinishing());

        String user = "offline@simo.example";
        shot(user, "Dusk", "101", "12000", "18000");
        ListView list = rows(openGallery(user), ShotsListAdapter.class, 1);
        shadowOf(list).performItemClick(0);
        // The gallery is reached through the static inst field because this test keeps only its
        // list.
        ShotsCocktailVideoPlayer player = player(shadowOf(VideoGalleryActivity.inst).getNextStartedActivityForResult().intent);
        // With no active network, one second of main-looper time must be enough for the player to
        // finish with EXIST_RESULT_CODE.
        shadowOf(player.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(player.isFinishing());
        assertEquals(SplashActivity.EXIST_RESULT_CODE, shadowOf(player).getResultCode());
    }

    @Test
    public void streamedClipHidesTheSpinnerWhenItsSeekCompletes() {
        // The clip is streamed from the server named by the simo.server system property.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ShotsCocktailVideoPlayer.class)
                .putExtra("movieID", "101").putExtra("tagType", "shot").putExtra("tagname", "Dusk")
                .putExtra("startTime", "12000").putExtra("endTime", "18000")
                .putExtra("path", System.getProperty("simo.server") + "/videos/harbour-lights.m3u8");
        ShotsCocktailVideoPlayer player = player(in);
        // Captures the seek listener the player sets on the MediaPlayer given to onPrepared, then
        // fires it; progressVideo must then be gone.
        MediaPlayer.OnSeekCompleteListener[] seeked = new MediaPlayer.OnSeekCompleteListener[1];
        MediaPlayer mp = new MediaPlayer() {
            @Override
            public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener listener) {
                seeked[0] = listener;
            }
        };
        shadowOf((VideoView) player.findViewById(R.id.vdoView)).getOnPreparedListener().onPrepared(mp);
        seeked[0].onSeekComplete(mp);
        assertEquals(View.GONE, player.findViewById(R.id.progressVideo).getVisibility());
    }

    /**
     * Returns the id of the newly created shot.
     */
    private static String shot(String user, String name, String movie, String start, String end) {
        return SimoServerInterface.createShots(name, movie, start, end, user).shotid;
    }

    /**
     * A null user leaves the stored login unchanged; type id 4 opens the gallery on shots and
     * cocktails.
     */
    private static VideoGalleryActivity openGallery(String user) {
        if (user != null) {
            Utility.updateLoginDeatils(RuntimeEnvironment.getApplication(), user, "secret");
        }
        Intent in = new Intent(RuntimeEnvironment.getApplication(), VideoGalleryActivity.class)
                .putExtra(VideoGalleryActivity.KEY_TYPE_NAME, "Shots & cocktails")
                .putExtra(VideoGalleryActivity.KEY_TYPE_ID, 4);
        return Robolectric.buildActivity(VideoGalleryActivity.class, in).setup().get();
    }

    /**
     * Waits until adapter type, item count and laid-out child count all match, so getChildAt is
     * safe for each row.
     */
    private static ListView rows(VideoGalleryActivity gallery, Class<?> adapter, int count) {
        ListView list = gallery.shotscoktailList;
        AppTestSupport.waitUntil(count + " rows", () -> adapter.isInstance(list.getAdapter())
                && list.getAdapter().getCount() == count && list.getChildCount() == count);
        return list;
    }

    /** Opens the row's popup from its button and clicks the popup's item (0 Delete, 1 Share). */
    private static void popupItem(View row, int item) {
        // The row's delete_button opens the popup; the popup's item index then chooses the action.
        row.findViewById(R.id.delete_button).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ViewGroup) popup.getContentView().findViewById(R.id.tracks)).getChildAt(item).performClick();
    }

    private static ShotsCocktailVideoPlayer player(Intent intent) {
        return Robolectric.buildActivity(ShotsCocktailVideoPlayer.class, intent).setup().get();
    }

    /** The clip's video is prepared, plays from its start and reaches its end; the player's poll sees it. */
    private static void playClip(ShotsCocktailVideoPlayer player, String file, int start, int end) {
        VideoView video = player.findViewById(R.id.vdoView);
        ShadowVideoView shadow = shadowOf(video);
        // The assertion message is the actual URI, shown if the file name does not match.
        assertTrue(shadow.getVideoURIString(), shadow.getVideoURIString().endsWith("/videos/" + file));
        // A null MediaPlayer is passed; the position must then be the clip start, and after
        // seeking to the end one second of looper time lets the player see it.
        shadow.getOnPreparedListener().onPrepared(null);
        assertEquals(start, video.getCurrentPosition());
        video.seekTo(end);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Runs the confirm click, then waits without running the main looper for the delete's answer; the list is unchanged till then. */
    private static void deleteAnswered(Handler handler, ListView list) {
        int count = list.getAdapter().getCount();
        // Runs main-looper tasks one at a time until the progress dialog shows, which marks the
        // delete request as started.
        while (!(ShadowDialog.getLatestDialog() instanceof ProgressDialog)) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // Then parks in 10 ms steps for up to 20 s until message 0 is queued, without running the
        // looper, so the answer stays unhandled.
        long end = System.currentTimeMillis() + 20000;
        while (!handler.hasMessages(0) && System.currentTimeMillis() < end) {
            LockSupport.parkNanos(10000000);
        }
        assertEquals(count, list.getAdapter().getCount());
    }

    /** Presses the first row at x, moves onto the second row and lets go there. */
    private static void swipe(ListView list, float x) {
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // DOWN lands on row 0, MOVE and UP on row 1, all at x and at each row's vertical
            // middle.
            View row = list.getChildAt(action == MotionEvent.ACTION_DOWN ? 0 : 1);
            long now = SystemClock.uptimeMillis();
            list.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, row.getTop() + row.getHeight() / 2f, 0));
        }
        ShadowLooper.idleMainLooper();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Reads the text of every child in order; each child must be a TextView.
     */
    private static List<String> texts(ViewGroup group) {
        String[] found = new String[group.getChildCount()];
        for (int i = 0; i < found.length; i++) {
            found[i] = ((TextView) group.getChildAt(i)).getText().toString();
        }
        return Arrays.asList(found);
    }

    /**
     * Collects the "id" of each stored tag in server order.
     */
    private static List<String> ids(List<Map<String, String>> tags) {
        String[] found = new String[tags.size()];
        for (int i = 0; i < found.length; i++) {
            found[i] = tags.get(i).get("id");
        }
        return Arrays.asList(found);
    }
}
