/*
 * Supplies one locale's ten key and text pairs for the install, enable and update prompts, and
 * returns the table through getContents.
 */
package com.google.android.gms.common.strings;

public class GmsStrings_cs extends GmsStrings {
    /**
     * Keys match the other locale files one for one. Accented letters are typed directly, and the
     * install and enable titles repeat their button text exactly.
     */
    private static final Object[][] contents = {
        {"installPlayServicesTitle", "Nainstalovat služby Google Play"}, 
        {"installPlayServicesTextPhone", "Ke spuštění této aplikace jsou potřeba služby Google Play, které v telefonu nemáte."}, 
        {"installPlayServicesTextTablet", "Ke spuštění této aplikace jsou potřeba služby Google Play, které v tabletu nemáte."}, 
        {"installPlayServicesButton", "Nainstalovat služby Google Play"}, 
        {"enablePlayServicesTitle", "Aktivovat služby Google Play"}, 
        {"enablePlayServicesText", "Ke spuštění této aplikace je třeba aktivovat služby Google Play."}, 
        {"enablePlayServicesButton", "Aktivovat služby Google Play"}, 
        {"updatePlayServicesTitle", "Aktualizovat služby Google Play"}, 
        {"updatePlayServicesText", "Ke spuštění této aplikace je třeba aktualizovat služby Google Play."}, 
        {"updatePlayServicesButton", "Aktualizovat"}
    };

    @Override
    protected Object[][] getContents() {
        // Returns the single static array built when the class loads.
        return contents;
    }
}
