/*
 * Supplies Greek texts for ten string keys to the GmsStrings parent through getContents. The keys
 * form three prompts (install, enable and update), each with a title, a text and a button, plus a
 * second install text for tablets.
 */
package com.google.android.gms.common.strings;

public class GmsStrings_el extends GmsStrings {
    /**
     * Each inner array holds two items, the key and then its text, and the table is built once
     * when the class initializes.
     */
    private static final Object[][] greekContents;

    static {
        greekContents = new Object[][]{new Object[]{"installPlayServicesTitle", "Λήψη υπηρεσιών Google Play"}, new Object[]{"installPlayServicesTextPhone", "Αυτή η εφαρμογή δεν θα εκτελεστεί χωρίς τις υπηρεσίες Google Play, οι οποίες λείπουν από το τηλέφωνό σας."}, new Object[]{"installPlayServicesTextTablet", "Αυτή η εφαρμογή δεν θα εκτελεστεί χωρίς τις υπηρεσίες Google Play, οι οποίες λείπουν από το tablet σας."}, new Object[]{"installPlayServicesButton", "Λήψη υπηρεσιών Google Play"}, new Object[]{"enablePlayServicesTitle", "Ενεργοποίηση υπηρεσιών Google Play"}, new Object[]{"enablePlayServicesText", "Αυτή η εφαρμογή δεν θα λειτουργήσει εάν δεν έχετε ενεργοποιήσει τις Υπηρεσίες Google Play."}, new Object[]{"enablePlayServicesButton", "Ενεργοπ. υπηρεσιών Google Play"}, new Object[]{"updatePlayServicesTitle", "Ενημέρωση υπηρεσιών Google Play"}, new Object[]{"updatePlayServicesText", "Αυτή η εφαρμογή θα εκτελεστεί αφού ενημερώσετε τις υπηρεσίες Google Play."}, new Object[]{"updatePlayServicesButton", "Ενημέρωση"}};
    }

    @Override
    protected Object[][] getContents() {
        // Hands back the shared array itself on every call.
        return greekContents;
    }
}
