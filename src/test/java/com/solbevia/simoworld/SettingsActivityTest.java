/*
 * Tests the settings screen under Robolectric: the sign-in label and user name, the city from a
 * geocoder result after a simulated GPS fix, the hide-time spinner saved to the default shared
 * preferences, and the prompts when location or network is off. Login state is written through
 * Utility before each activity is built. A second activity is built after signing out to check
 * what it shows on opening. Location and connectivity are the application's shadowed system
 * services, so the state set on them here is what the activity sees.
 */
package com.solbevia.simoworld;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Location;
import android.net.ConnectivityManager;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.widget.Spinner;
import android.widget.TextView;

import com.solbevia.simoworld.utills.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /** The signed-in name, the city of the current location, and the hide time saved in ms and shown on reopening. */
    @Test
    public void showsUserAndCityAndSavesTheHideTimeInMilliseconds() {
        Context app = RuntimeEnvironment.getApplication();
        // Signed in before the activity is built, so it must open with "Sign Out:" and this user's
        // name.
        Utility.updateLoginDeatils(app, "settings@simo.example", "pw");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("Sign Out:", text(settings, R.id.signout_txt));
        assertEquals("settings@simo.example", text(settings, R.id.user_name));

        // Three address lines; the screen must show the second one, "Lisbon", as the city.
        Address address = new Address(Locale.US);
        address.setAddressLine(0, "1 Rua Augusta");
        address.setAddressLine(1, "Lisbon");
        address.setAddressLine(2, "Portugal");
        // The activity's geocoder is shadowed so that any reverse lookup returns only this
        // address.
        shadowOf(settings.geoCoder).setFromLocation(Arrays.asList(address));
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(38.71);
        here.setLongitude(-9.14);
        // Feeds a GPS fix to the shadowed location service; the city is then polled for, since it
        // may appear only after later work.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        AppTestSupport.waitUntil("the city", () -> text(settings, R.id.location_name).equals("Lisbon"));

        Spinner spinner = settings.findViewById(R.id.visible_time_spinner);
        // Walks the entries from last to first, idling the looper so the selection is handled; the
        // leading number is seconds, so "15 seconds" must be stored as 15000 under "visibletime".
        for (int i = spinner.getCount() - 1; i >= 0; i--) {
            spinner.setSelection(i);
            ShadowLooper.idleMainLooper();
            long seconds = Long.parseLong(((String) spinner.getItemAtPosition(i)).split(" ")[0]);
            assertEquals(seconds * 1000,
                    PreferenceManager.getDefaultSharedPreferences(app).getLong("visibletime", 0));
        }
        // Leaves entry 1 chosen, which the reopened screen below must show as "15 seconds".
        spinner.setSelection(1);
        ShadowLooper.idleMainLooper();

        // Null credentials sign out, so the next activity opens with "Sign In:".
        Utility.updateLoginDeatils(app, null, null);
        SettingsActivity signedOut = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("Sign In:", text(signedOut, R.id.signout_txt));
        // Reopened, it shows the saved time and saves nothing.
        ShadowLooper.idleMainLooper();
        assertEquals("15 seconds", ((Spinner) signedOut.findViewById(R.id.visible_time_spinner)).getSelectedItem());
        assertEquals(15000, PreferenceManager.getDefaultSharedPreferences(app).getLong("visibletime", 0));
    }

    /** Location off on a GPS device asks to turn it on (Yes opens the system's settings); no network shows a toast. */
    @Test
    public void locationOffAsksToTurnItOnAndNoNetworkShowsAToast() {
        Context app = RuntimeEnvironment.getApplication();
        // The device declares GPS and the provider is off, so building the screen must open the
        // enableGPS dialog.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_LOCATION_GPS, true);
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.enableGPS), ((TextView) ask.findViewById(R.id.titleText)).getText().toString());
        // Yes must start an intent with the location source settings action.
        ask.findViewById(R.id.dialogYesBut).performClick();
        assertEquals(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS,
                shadowOf(settings).getNextStartedActivity().getAction());

        // With GPS on but no active network, a new screen must show the network message in its
        // custom toast layout, read from customToastText.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Robolectric.buildActivity(SettingsActivity.class).setup();
        assertEquals(app.getString(R.string.network),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.customToastText)).getText().toString());
    }

    /**
     * Reads a TextView's text by id from the given screen.
     */
    private static String text(SettingsActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
