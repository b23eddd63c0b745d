/*
 * Follows one paid title from its detail screen to the rental screen and through a purchase,
 * checking each step's visible effect and the rental update the local test server records. The
 * same intent starts InappActivity twice: the first start must save db_initialized and show the
 * restoring toast, and the second must show no toast. A purchase reported through ResponseHandler
 * must then give the rented toast, a row in the local rental database and a new server update.
 */
package com.miroria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.solbevia.simoworld.AppTestSupport;
import com.solbevia.simoworld.R;
import com.solbevia.simoworld.VideoDetailActivity;
import com.solbevia.simoworld.dbdata.DBAdapter;
import com.solbevia.simoworld.utills.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import videoserver.VideoServer;

/** The rental screen, reached from a paid title's refusal: billing check, one-time restore, a reported purchase. */
@RunWith(RobolectricTestRunner.class)
public class RentalTest {

    @Test
    public void aRefusedPaidTitleOpensTheRentalScreenWhichRestoresOnceAndRecordsThePurchase() throws Exception {
        // Drops StoredDataUtils's cached database handle so this test opens its own.
        AppTestSupport.resetLocalDatabase();
        Intent in = new Intent().putExtra(VideoDetailActivity.KEY_MOVIE_ID, "102").putExtra("type_id", 1);
        VideoDetailActivity detail = Robolectric.buildActivity(VideoDetailActivity.class, in).setup().get();
        TextView title = detail.findViewById(R.id.title_text);
        AppTestSupport.waitUntil("the title", () -> title.getText().length() > 0);
        Utility.updateLoginDeatils(detail, "renter@simo.example", "pw");
        detail.findViewById(R.id.play_button).performClick();
        AppTestSupport.waitUntil("the refusal", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog refusal = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No active subscription", shadowOf(refusal).getMessage().toString());
        // Clicking the negative button leads to the rental screen; idling the main looper lets the
        // click's posted work run before the started intent is read.
        refusal.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent toRental = shadowOf(detail).getNextStartedActivity();
        assertEquals(InappActivity.class.getName(), toRental.getComponent().getClassName());

        ActivityController<InappActivity> first = Robolectric.buildActivity(InappActivity.class, toRental).setup();
        ShadowLooper.idleMainLooper();
        InappActivity inapp = first.get();
        assertTrue(inapp.getPreferences(Context.MODE_PRIVATE).getBoolean("db_initialized", false));
        assertEquals(inapp.getString(R.string.restoring_transactions), ShadowToast.getTextOfLatestToast());
        // Destroying the first screen before the second start shows that the restore flag lives in
        // the activity's preferences, not in the instance.
        first.destroy();

        ShadowToast.reset();
        inapp = Robolectric.buildActivity(InappActivity.class, toRental).setup().get();
        ShadowLooper.idleMainLooper();
        // With db_initialized already saved, this second start must show no toast at all.
        assertFalse(ShadowToast.shownToastCount() > 0);

        // The update list can already hold entries from earlier work, so only growth past this
        // count counts as the purchase's update.
        int updatesBefore = VideoServer.rentalUpdates().size();
        // Reports a PURCHASED state for product two_dollar_rental with order id GPA.42; the checks
        // below expect that id back as transaction_id.
        ResponseHandler.purchaseResponse(Consts.PurchaseState.PURCHASED, "two_dollar_rental", "GPA.42", 0L, null);
        ShadowLooper.idleMainLooper();

        assertEquals(inapp.getString(R.string.movierented), ShadowToast.getTextOfLatestToast());
        DBAdapter rentals = new DBAdapter(inapp).open();
        assertTrue(rentals.isMovieRented("The Glass Orchard"));
        rentals.close();
        List<Map<String, String>> updates = VideoServer.rentalUpdates();
        // The update can reach the server after the looper is idle, so the list is polled every
        // 100 ms for up to 50 tries, about 5 s; if it never grows, the last entry is an older one
        // and the checks on it fail.
        for (int i = 0; i < 50 && updates.size() == updatesBefore; i++) {
            Thread.sleep(100);
            updates = VideoServer.rentalUpdates();
        }
        Map<String, String> update = updates.get(updates.size() - 1);
        assertEquals("102", update.get("assetid"));
        assertEquals("GPA.42", update.get("transaction_id"));
        assertFalse(update.get("device_id").isEmpty());
        // Only the shape is checked: a four-digit year, then two-digit month, day, hour, minute
        // and second.
        assertTrue(update.get("expiry_date").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }
}
