/*
 * Holds Croatian texts for ten keys grouped into install, enable and update prompts, and passes
 * them to GmsStrings through getContents. The keys and their order match every table above, so
 * only the second item of each row changes between languages.
 */
package com.google.android.gms.common.strings;

public class GmsStrings_hr extends GmsStrings {
    /**
     * Assigned once in the static block below, with each row holding a key and then its text.
     */
    private static final Object[][] croatianContents;

    static {
        croatianContents = new Object[][]{new Object[]{"installPlayServicesTitle", "Preuzimanje usluga za Google Play"}, new Object[]{"installPlayServicesTextPhone", "Ova aplikacija neće funkcionirati bez Usluga za Google Play koje nisu instalirane na vašem telefonu."}, new Object[]{"installPlayServicesTextTablet", "Ova se aplikacija neće pokrenuti bez Usluga za Google Play koje nisu instalirane na vašem tabletu."}, new Object[]{"installPlayServicesButton", "Preuzmi Usluge za Google Play"}, new Object[]{"enablePlayServicesTitle", "Omogućavanje usluga za Google Play"}, new Object[]{"enablePlayServicesText", "Ova aplikacija neće raditi ako ne omogućite Usluge za Google Play."}, new Object[]{"enablePlayServicesButton", "Omogući usluge za Google Play"}, new Object[]{"updatePlayServicesTitle", "Ažuriranje usluga za Google Play"}, new Object[]{"updatePlayServicesText", "Ova se aplikacija neće pokrenuti ako ne ažurirate Usluge za Google Play."}, new Object[]{"updatePlayServicesButton", "Ažuriraj"}};
    }

    @Override
    protected Object[][] getContents() {
        // Same array instance on each call.
        return croatianContents;
    }
}
