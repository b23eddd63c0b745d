package com.solbevia.simoworld.datamodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import com.solbevia.simoworld.utills.Urls;

import org.junit.BeforeClass;
import org.junit.Test;

import java.net.URLEncoder;
import java.util.ArrayList;

import videoserver.VideoServer;

/** The purchase check that paid titles and every episode rest on, as TV shows and detail make it. */
public class SubscriptionCheckTest {

    @BeforeClass
    public static void startServer() {
        VideoServer.shared();
    }

    @Test
    public void subscriptionCheckRefusesUntilTheUserIsMarkedSubscribed() throws Exception {
        String user = URLEncoder.encode("viewer@simo.example", "UTF-8");
        String byPassword = Urls.getSubscriptionInfonew + "&username=" + user + "&password="
                + URLEncoder.encode("pass word", "UTF-8");
        String byFacebook = Urls.getSubscriptionInfonew + "&username=" + user + "&fb=" + true;

        ArrayList<SubscriptionInfo> refused = new Parse().getUserSubscription(byPassword);
        assertEquals(1, refused.size());
        assertNotEquals("ok", refused.get(0).getStatus().trim().toLowerCase());
        assertNotEquals("ok", new Parse().getUserSubscription(byFacebook).get(0).getStatus().trim().toLowerCase());

        VideoServer.subscribe("viewer@simo.example");

        SubscriptionInfo entitled = new Parse().getUserSubscription(byPassword).get(0);
        assertEquals("OK", entitled.getStatus());
        assertEquals("subscriber", entitled.getSubscriberType());
        assertNotNull(entitled.getTransactionId());
        assertEquals("OK", new Parse().getUserSubscription(byFacebook).get(0).getStatus());
    }
}
