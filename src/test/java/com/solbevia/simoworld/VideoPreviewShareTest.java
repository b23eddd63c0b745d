/*
 * Exercises sharing from the preview screen on three networks. A blank post, or a post with no
 * network picked, is refused with a toast. Facebook posts on the wall once and then comments on
 * and likes that same post. Twitter signs in through its WebView dialog and posts a status, and
 * Google+ shares by intent only once its app is installed. open builds a fresh preview for one
 * fixed title, and post types text and presses Post. Facebook state is reset both before and after
 * each test, so no session carries from one test into the next.
 */
package com.solbevia.simoworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solbevia.simoworld.dbdata.StoredDataUtils;
import com.solbevia.simoworld.facebooksahre.FacebookConnector;
import com.solbevia.simoworld.twittershare.Const;
import com.solbevia.simoworld.twittershare.TwitterDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.HttpURLConnection;
import java.net.URL;

import twitterserver.TwitterServer;
import videoserver.VideoServer;

/** Sharing a title from VideoPreviewActivity on Facebook, Twitter and Google+. */
@RunWith(RobolectricTestRunner.class)
public class VideoPreviewShareTest {
    private static final String TAIL = " on SIMOWorld. http://www.videoportal.example/";
    private VideoPreviewActivity screen;

    @Before
    public void setUp() {
        AppTestSupport.resetLocalDatabase();
        AppTestSupport.resetFacebook();
    }

    @After
    public void tearDown() {
        AppTestSupport.resetFacebook();
    }

    /**
     * Each call replaces screen with a new activity for the same title, id 101 and type 1, using
     * this screen's own extra keys (typeID, movieID) rather than the detail screen's.
     */
    private void open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPreviewActivity.class);
        intent.putExtra("typeID", 1);
        intent.putExtra("movieUrl", VideoServer.shared() + "/videos/harbour-lights.mp4");
        intent.putExtra("name", "Harbour Lights");
        intent.putExtra("movieID", "101");
        intent.putExtra("poster", VideoServer.shared() + "/images/poster/101.png");
        intent.putExtra("description", "A harbour master keeps the last lighthouse of a quiet port burning.");
        screen = Robolectric.buildActivity(VideoPreviewActivity.class, intent).setup().get();
    }

    private void post(String text) {
        ((EditText) screen.findViewById(R.id.command_edt)).setText(text);
        screen.findViewById(R.id.post_btn).performClick();
    }

    /** Asks the Graph with the saved session, as a new screen's connector restores it. */
    private static String graph(String path) throws Exception {
        // The connector's exceptions reach the caller unchanged, so callers inside wait conditions
        // wrap them.
        return new FacebookConnector("1", null, RuntimeEnvironment.getApplication(), null).getFacebook().request(path);
    }

    @Test
    public void postNeedsTextAndAPickedNetwork() {
        open();
        // A lone space counts as an empty message and gives the empty-message toast.
        post(" ");
        assertEquals(screen.getString(R.string.ShareMsgEmptyAlert), ShadowToast.getTextOfLatestToast());
        post("Nice");
        // With text present but no network selected, the login alert is shown instead.
        assertEquals(screen.getString(R.string.SocialNetworkLoginAlert), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void facebookPostsOnTheWallThenCommentsAndLikesThatPost() throws Exception {
        // Sign-in takes the account given as "email,Name"; "Fan One" is the name later expected on
        // the comment and the like.
        System.setProperty("facebook.account", "fan@example.com,Fan One");
        open();
        screen.findViewById(R.id.facebook_btn).performClick();
        post("First look");
        // The post finishes off the main thread, so the test waits until its id is stored for
        // movie 101.
        AppTestSupport.waitUntil("the wall post", () -> StoredDataUtils.getMoviePostId("101", screen) != null);
        String postId = StoredDataUtils.getMoviePostId("101", screen);
        AppTestSupport.waitUntil("the posted toast",
                () -> screen.getString(R.string.messagePostSuccess).equals(ShadowToast.getTextOfLatestToast()));

        // A second preview restores the saved session, so no sign-in (none could succeed now) is asked,
        // and the new post, with no comments yet, keeps its id.
        System.clearProperty("facebook.account");
        open();
        ListView comments = (ListView) screen.findViewById(R.id.list_comments);
        // The second screen loads the existing post's comments; the adapter is set only once they
        // arrive.
        AppTestSupport.waitUntil("the comments list", () -> comments.getAdapter() != null);
        assertEquals(postId, StoredDataUtils.getMoviePostId("101", screen));
        screen.findViewById(R.id.facebook_btn).performClick();
        // After the click, the button's background is the tick drawable, showing Facebook is
        // selected with the restored session.
        assertEquals(R.drawable.fbicon_tick,
                shadowOf(screen.findViewById(R.id.facebook_btn).getBackground()).getCreatedFromResId());

        post("Loved the ending");
        // With a post id already stored, this post becomes the first comment on that post rather
        // than a new wall post, and the id stays the same.
        AppTestSupport.waitUntil("the comment", () -> comments.getAdapter().getCount() == 1);
        View row = comments.getAdapter().getView(0, null, comments);
        assertEquals("Fan One", ((TextView) row.findViewById(R.id.title_txt)).getText().toString());
        assertEquals("Loved the ending", ((TextView) row.findViewById(R.id.comment_txt)).getText().toString());
        assertEquals(postId, StoredDataUtils.getMoviePostId("101", screen));

        screen.findViewById(R.id.like_btn).performClick();
        AppTestSupport.waitUntil("the like", () -> {
            try {
                // Polls the Graph's likes of the post until the signed-in name appears; the
                // checked exception is rethrown as AssertionError so the condition needs no throws
                // clause.
                return graph(postId + "/likes").contains("Fan One");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

    }

    @Test
    public void twitterSignsInThroughItsDialogAndPostsAStatus() throws Exception {
        // Touched before the screen opens; its return value is not used.
        TwitterServer.shared();
        open();
        screen.findViewById(R.id.twitter_btn).performClick();
        AppTestSupport.waitUntil("the Twitter dialog", () -> ShadowDialog.getLatestDialog() instanceof TwitterDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The Twitter dialog's content holds the WebView as its first child.
        WebView web = (WebView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        // The WebView loads no page here: ask the sign-in page where it sends the browser.
        HttpURLConnection page = (HttpURLConnection) new URL(shadowOf(web).getLastLoadedUrl()).openConnection();
        // With redirects off, the Location header of the sign-in page's reply is read and handed
        // to the WebViewClient, as a browser would navigate there; that closes the dialog and
        // stores the token.
        page.setInstanceFollowRedirects(false);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, page.getHeaderField("Location"));
        assertFalse(dialog.isShowing());
        AppTestSupport.waitUntil("the token kept", () -> screen.getSharedPreferences(Const.PREFERENCE_NAME, 0)
                .getString("oauth_token", null) != null);

        post("Tonight's pick");
        // Built from the message, ". Watch ", the title and TAIL.
        String status = "Tonight's pick. Watch Harbour Lights" + TAIL;
        AppTestSupport.waitUntil("the status and the follow of the app's account", () -> {
            try {
                // The wait also requires the account named by the twitterid string to be followed.
                return TwitterServer.statuses().contains(status)
                        && TwitterServer.follows().contains(screen.getString(R.string.twitterid));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        // After a restart (no client in the process) the kept token still posts.
        ReflectionHelpers.setStaticField(VideoPreviewActivity.class, "twitter", null);
        open();
        // No dialog is awaited here: the kept token is enough to select Twitter and post.
        screen.findViewById(R.id.twitter_btn).performClick();
        post("Again");
        AppTestSupport.waitUntil("the status after a restart", () -> {
            try {
                return TwitterServer.statuses().contains("Again. Watch Harbour Lights" + TAIL);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void googlePlusShowsTheErrorUntilItsAppIsInstalled() {
        open();
        screen.findViewById(R.id.google_btn).performClick();
        post("Schau");
        // Runs queued main-thread work so the error alert is shown before it is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // While the Google+ app is absent, no share intent is started.
        assertNull(shadowOf(screen).getNextStartedActivity());

        PackageInfo plus = new PackageInfo();
        plus.packageName = "com.google.android.apps.plus";
        // Registering a package under that name is all the screen needs to start an ACTION_SEND
        // intent addressed to it.
        shadowOf(screen.getPackageManager()).installPackage(plus);
        post("Schau");
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.google.android.apps.plus", share.getPackage());
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Schau. Watch Harbour Lights" + TAIL, share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
