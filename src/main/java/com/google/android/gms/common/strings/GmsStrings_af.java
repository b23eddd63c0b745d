/*
 * Supplies one locale's ten key and text pairs for the install, enable and update prompts, and
 * hands the whole table out through the getContents override.
 */
package com.google.android.gms.common.strings;

public class GmsStrings_af extends GmsStrings {
    /**
     * Each row is a key followed by its text, and install has separate phone and tablet texts;
     * here each title and its button share the same words, except for update, whose button is
     * shorter.
     */
    private static final Object[][] contents = {
        {"installPlayServicesTitle", "Kry Google Play-dienste"}, 
        {"installPlayServicesTextPhone", "Hierdie program sal nie sonder Google Play-dienste, wat nie op jou foon is nie, werk nie."}, 
        {"installPlayServicesTextTablet", "Hierdie program sal nie sonder Google Play-dienste, wat nie op jou tablet is nie, werk nie."}, 
        {"installPlayServicesButton", "Kry Google Play-dienste"}, 
        {"enablePlayServicesTitle", "Aktiveer Google Play-dienste"}, 
        {"enablePlayServicesText", "Hierdie program sal nie werk nie tensy jy Google Play-dienste aktiveer."}, 
        {"enablePlayServicesButton", "Aktiveer Google Play-dienste"}, 
        {"updatePlayServicesTitle", "Dateer Google Play-dienste op"}, 
        {"updatePlayServicesText", "Hierdie program sal nie werk nie, tensy jy Google Play-dienste opdateer."}, 
        {"updatePlayServicesButton", "Dateer op"}
    };

    @Override
    protected Object[][] getContents() {
        // Returns the same static array on every call, with no copy made.
        return contents;
    }
}
