/*
 * Gives the Finnish wording for ten prompt strings, keyed for installing, enabling and updating,
 * and returns the whole table to GmsStrings through getContents. Each prompt has a title, a text
 * and a button key, and installing has a phone text and a tablet text instead of one.
 */
package com.google.android.gms.common.strings;

public class GmsStrings_fi extends GmsStrings {
    /**
     * Static and final, so the initializer below fills it once per class load.
     */
    private static final Object[][] finnishContents;

    static {
        // Each pair is a key then its text.
        finnishContents = new Object[][]{new Object[]{"installPlayServicesTitle", "Asenna Google Play -palvelut"}, new Object[]{"installPlayServicesTextPhone", "Tämä sovellus ei toimi ilman Google Play -palveluita, jotka puuttuvat puhelimesta."}, new Object[]{"installPlayServicesTextTablet", "Tämä sovellus ei toimi ilman Google Play -palveluita, jotka puuttuvat tablet-laitteesta."}, new Object[]{"installPlayServicesButton", "Asenna Google Play -palvelut"}, new Object[]{"enablePlayServicesTitle", "Ota Google Play -palvelut käyttöön"}, new Object[]{"enablePlayServicesText", "Tämä sovellus ei toimi, ellet ota Google Play -palveluita käyttöön."}, new Object[]{"enablePlayServicesButton", "Google Play -palv. käyttöön"}, new Object[]{"updatePlayServicesTitle", "Päivitä Google Play -palvelut"}, new Object[]{"updatePlayServicesText", "Tämä sovellus ei toimi, ellet päivitä Google Play -palveluita."}, new Object[]{"updatePlayServicesButton", "Päivitä"}};
    }

    @Override
    protected Object[][] getContents() {
        // Every call returns this same array.
        return finnishContents;
    }
}
