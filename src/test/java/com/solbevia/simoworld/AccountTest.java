/*
 * Exercises account flows from the explore menu of a HistoryActivity host: registering, signing
 * in, signing out and Facebook sign-in. The tests talk to the app's server through
 * SimoServerInterface, so each user name carries System.nanoTime to stay new across runs, and they
 * wait on toasts because server answers arrive in the background. The Facebook account is chosen
 * by setting the facebook.account system property to "email,name" before the Facebook code runs;
 * setUp and tearDown clear it, and setUp also drops the cached database handle. The first menu
 * item reads Sign In or Sign Out depending on whether a user is saved.
 */
package com.solbevia.simoworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.solbevia.simoworld.datamodel.SimoServerInterface;
import com.solbevia.simoworld.facebooksahre.FacebookConnector;
import com.solbevia.simoworld.utills.Utility;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Sign in, register and sign out through the explore menu and CustomSignInDialog, and Facebook sign-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private HistoryActivity host;

    @Before
    public void setUp() {
        AppTestSupport.resetLocalDatabase();
        AppTestSupport.resetFacebook();
        host = Robolectric.buildActivity(HistoryActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        AppTestSupport.resetFacebook();
    }

    /** Opens the explore menu of the host screen and answers its list. */
    static GridView openMenu(android.app.Activity screen) {
        // The menu opens as a popup window; its list is the GridView with id tracks inside the
        // latest popup the application shadow recorded.
        screen.findViewById(R.id.menuexplore_btn).performClick();
        return (GridView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.tracks);
    }

    /**
     * Asserts the first item is Sign In, so nobody is signed in, before clicking it; the dialog is
     * the latest one shown.
     */
    private Dialog openSignIn() {
        GridView menu = openMenu(host);
        assertEquals("Sign In", menu.getAdapter().getItem(0));
        shadowOf(menu).performItemClick(0);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Fills fields[i] with values[i] in order, then taps submit; values needs at least as many
     * entries as fields.
     */
    private static void submit(Dialog dialog, int[] fields, String... values) {
        for (int i = 0; i < fields.length; i++) {
            ((EditText) dialog.findViewById(fields[i])).setText(values[i]);
        }
        dialog.findViewById(R.id.submit_btn).performClick();
    }

    private void waitForToast(int text) {
        String expected = host.getString(text);
        AppTestSupport.waitUntil(expected, () -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String unique(String name) {
        return name + System.nanoTime() + "@example.com";
    }

    @Test
    public void registerChecksTheFormThenSignsInAndTheMenuOffersSignOut() {
        // Registering this name directly at the server sets up the duplicate that the form must
        // refuse.
        String taken = unique("taken");
        SimoServerInterface.registerUser(taken, "pw");
        String user = unique("new");
        Dialog dialog = openSignIn();
        int[] form = {R.id.reg_usernamer_edt, R.id.reg_password_edt, R.id.confirm_password_edt};

        // The form's rules are hit in turn: an empty confirm field, a mismatch, a name that is not
        // an email, then a taken name; the first three toasts appear at once, while the server's
        // refusal has to be waited for.
        submit(dialog, form, user, "pw1", "");
        assertEquals(host.getString(R.string.properfield), ShadowToast.getTextOfLatestToast());
        submit(dialog, form, user, "pw1", "pw2");
        assertEquals(host.getString(R.string.confirmpassword), ShadowToast.getTextOfLatestToast());
        submit(dialog, form, "not-an-email", "pw1", "pw1");
        assertEquals(host.getString(R.string.invalidEmail), ShadowToast.getTextOfLatestToast());
        submit(dialog, form, taken, "pw1", "pw1");
        waitForToast(R.string.registrationfailure);
        // A refused registration must leave no saved user.
        assertNull(Utility.getUserName(host));

        submit(dialog, form, user, "pw1", "pw1");
        waitForToast(R.string.registrationsuccess);
        assertEquals(user, Utility.getUserName(host));
        assertEquals("pw1", Utility.getUserPwd(host));
        assertFalse(dialog.isShowing());
        // After a successful registration the menu's first item turns to Sign Out.
        assertEquals("Sign Out", openMenu(host).getAdapter().getItem(0));
    }

    @Test
    public void signInNeedsTheRightPassword() {
        String user = unique("member");
        SimoServerInterface.registerUser(user, "secret");
        Dialog dialog = openSignIn();
        int[] form = {R.id.username_edt, R.id.password_edt};

        // A wrong password must give loginfailure and leave nobody signed in; the same dialog is
        // then reused with the right password.
        submit(dialog, form, user, "wrong");
        waitForToast(R.string.loginfailure);
        assertNull(Utility.getUserName(host));

        submit(dialog, form, user, "secret");
        waitForToast(R.string.loginsuccess);
        assertEquals(user, Utility.getUserName(host));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void signOutAfterConfirmClearsTheUserAndTheFacebookSession() {
        // A saved user plus a valid Facebook session on a fresh FacebookConnector gives the
        // sign-out both things to clear.
        Utility.updateLoginDeatils(host, "leaver@example.com", "pw");
        System.setProperty("facebook.account", "leaver@example.com,Lee Ver");
        FacebookActivity.facebookConnector = new FacebookConnector("1", host, host, new String[] {"email"});
        FacebookActivity.facebookConnector.login();
        assertTrue(FacebookActivity.facebookConnector.getFacebook().isSessionValid());

        GridView menu = openMenu(host);
        assertEquals("Sign Out", menu.getAdapter().getItem(0));
        shadowOf(menu).performItemClick(0);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The confirm dialog's message must name the signed-in user.
        assertTrue(shadowOf(confirm).getMessage().toString().contains("leaver@example.com"));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Sign-out finishes in the background, so the test waits until both the saved user and the
        // Facebook session are gone.
        AppTestSupport.waitUntil("the user and the Facebook session to end", () -> Utility.getUserName(host) == null
                && !FacebookActivity.facebookConnector.getFacebook().isSessionValid());
        assertEquals("Sign In", openMenu(host).getAdapter().getItem(0));
    }

    @Test
    public void signInDialogAuthorizesFacebookPostingAndKeepsTheSession() {
        System.setProperty("facebook.account", "poster@example.com,Po Ster");
        ((CustomSignInDialog) openSignIn()).postOnFacebook();
        // Authorising Facebook posting must store an access token in the preferences named by
        // CustomSignInDialog.prefname.
        assertNotNull(host.getSharedPreferences(CustomSignInDialog.prefname, 0).getString("facebook_access_token", null));
    }

    @Test
    public void facebookButtonSignsInTheFacebookAccountAndRegistersItsEmail() throws Exception {
        Dialog dialog = openSignIn();
        // The Facebook button closes the sign-in dialog and starts FacebookActivity; the test then
        // builds that activity itself from the recorded intent.
        dialog.findViewById(R.id.facebook_btn).performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(FacebookActivity.class.getName(), started.getComponent().getClassName());
        assertFalse(dialog.isShowing());

        // No Facebook account on the device: the user cancels and nobody is signed in.
        FacebookActivity facebook = Robolectric.buildActivity(FacebookActivity.class, started).setup().get();
        // FacebookActivity must be declared with the transparent theme in the manifest.
        assertEquals(R.style.Theme_Transparent,
                facebook.getPackageManager().getActivityInfo(facebook.getComponentName(), 0).theme);
        // setUp cleared facebook.account, so this first start finds no account, shows Action
        // Canceled and signs nobody in.
        assertEquals("Action Canceled", ShadowToast.getTextOfLatestToast());
        assertNull(Utility.getUserName(host));

        String email = unique("fb");
        facebookSignIn(started, email);
        // A Facebook user is saved with the password "true", and its email is registered at the
        // server, so registering it again fails.
        assertEquals("true", Utility.getUserPwd(host));
        assertEquals("Failure", SimoServerInterface.registerUser(email, "again").status);

        // Another account, then the first one again: each sign-in is its own, told once.
        signOutOfFacebook();
        facebookSignIn(started, unique("other"));
        signOutOfFacebook();
        facebookSignIn(started, email);
        String signedIn = host.getString(R.string.facebookloginsuccess);
        // Three Facebook sign-ins must each show facebookloginsuccess exactly once, so the count
        // over all shown toasts is 3; each toast's text is read from its shadow's text field by
        // reflection.
        assertEquals(3, shadowOf(host.getApplication()).getShownToasts().stream()
                .filter(toast -> signedIn.equals(ReflectionHelpers.getField(shadowOf(toast), "text"))).count());
    }

    /** Waits for the sign-in's toast and that of FacebookActivity's one registration, told once. */
    private void facebookSignIn(Intent started, String email) {
        // The sign-in toast and FacebookActivity's registration toast make exactly two more; if
        // more pile up before the check, the count never equals toasts + 2 and the wait times out.
        int toasts = ShadowToast.shownToastCount();
        System.setProperty("facebook.account", email + ",Fay Book");
        Robolectric.buildActivity(FacebookActivity.class, started).setup();
        AppTestSupport.waitUntil("the Facebook user signed in", () -> email.equals(Utility.getUserName(host))
                && ShadowToast.shownToastCount() == toasts + 2);
    }

    private void signOutOfFacebook() {
        // Here the first menu item is Sign Out; tapping it and confirming starts the sign-out.
        shadowOf(openMenu(host)).performItemClick(0);
        // The wait after this click reads the stored session through a throwaway FacebookConnector
        // and also requires that no thread whose class is nested in FacebookActivity is still
        // alive.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Its sign-out thread ends by clearing whichever connector is current then, so wait for it to end.
        AppTestSupport.waitUntil("the saved Facebook session to end", () -> Utility.getUserName(host) == null
                && !new FacebookConnector("", null, host, null).getFacebook().isSessionValid()
                && Thread.getAllStackTraces().keySet().stream()
                        .noneMatch(thread -> thread.getClass().getEnclosingClass() == FacebookActivity.class));
    }
}
