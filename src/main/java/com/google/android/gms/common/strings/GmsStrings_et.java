/*
 * Provides Estonian texts for the install, enable and update prompts, stored as key and text rows
 * that getContents passes to GmsStrings. The install prompt has two texts, one for phones and one
 * for tablets, while each remaining prompt uses one text.
 */
package com.google.android.gms.common.strings;

public class GmsStrings_et extends GmsStrings {
    /**
     * Because the field is static and final, it is set exactly once during class initialization,
     * before any getContents call can read it.
     */
    private static final Object[][] estonianContents;

    static {
        // Ten key and text pairs.
        estonianContents = new Object[][]{new Object[]{"installPlayServicesTitle", "Hangi Google Play teenused"}, new Object[]{"installPlayServicesTextPhone", "Selle rakenduse käitamiseks on vaja Google Play teenuseid, mida teie telefonis pole."}, new Object[]{"installPlayServicesTextTablet", "Selle rakenduse käitamiseks on vaja Google Play teenuseid, mida teie tahvelarvutis pole."}, new Object[]{"installPlayServicesButton", "Hangi Google Play teenused"}, new Object[]{"enablePlayServicesTitle", "Luba Google Play teenused"}, new Object[]{"enablePlayServicesText", "See rakendus ei tööta, kui te ei luba Google Play teenuseid."}, new Object[]{"enablePlayServicesButton", "Luba Google Play teenused"}, new Object[]{"updatePlayServicesTitle", "Google Play teenuste värskendamine"}, new Object[]{"updatePlayServicesText", "Seda rakendust ei saa käitada, kui te ei värskenda Google Play teenuseid."}, new Object[]{"updatePlayServicesButton", "Värskenda"}};
    }

    @Override
    protected Object[][] getContents() {
        // Hands back that single array.
        return estonianContents;
    }
}
