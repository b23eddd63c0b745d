package com.miroria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.solbevia.simoworld.R;
import com.solbevia.simoworld.dbdata.DBAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import videoserver.VideoServer;

/** The rental screen: its billing check, the one-time restore, and a purchase the store reports. */
@RunWith(RobolectricTestRunner.class)
public class RentalTest {

    @Test
    public void openingRestoresOnceAndAPurchaseRecordsTheRental() throws Exception {
        ActivityController<InappActivity> first = Robolectric.buildActivity(InappActivity.class).setup();
        ShadowLooper.idleMainLooper();
        InappActivity inapp = first.get();
        assertTrue(inapp.getPreferences(Context.MODE_PRIVATE).getBoolean("db_initialized", false));
        assertEquals(inapp.getString(R.string.restoring_transactions), ShadowToast.getTextOfLatestToast());
        first.destroy();

        ShadowToast.reset();
        inapp = Robolectric.buildActivity(InappActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertFalse(ShadowToast.shownToastCount() > 0);

        inapp.rentedMovieInfo = Arrays.asList("Harbour Lights", "http://poster/1.png", "Poster Info",
                "http://videos/1.m3u8", "2.0", "asset-11");
        int updatesBefore = VideoServer.rentalUpdates().size();
        ResponseHandler.purchaseResponse(Consts.PurchaseState.PURCHASED, "two_dollar_rental", "GPA.42", 0L, null);
        ShadowLooper.idleMainLooper();

        assertEquals(inapp.getString(R.string.movierented), ShadowToast.getTextOfLatestToast());
        DBAdapter rentals = new DBAdapter(inapp).open();
        assertTrue(rentals.isMovieRented("Harbour Lights"));
        rentals.close();
        List<Map<String, String>> updates = VideoServer.rentalUpdates();
        for (int i = 0; i < 50 && updates.size() == updatesBefore; i++) {
            Thread.sleep(100);
            updates = VideoServer.rentalUpdates();
        }
        Map<String, String> update = updates.get(updates.size() - 1);
        assertEquals("asset-11", update.get("assetid"));
        assertEquals("GPA.42", update.get("transaction_id"));
        assertFalse(update.get("device_id").isEmpty());
        assertTrue(update.get("expiry_date").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }
}
