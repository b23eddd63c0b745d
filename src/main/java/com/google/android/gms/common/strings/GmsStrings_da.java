/*
 * Holds one locale's ten key and text pairs for the install, enable and update prompts, and hands
 * the table out via getContents.
 */
package com.google.android.gms.common.strings;

public class GmsStrings_da extends GmsStrings {
    /**
     * Each key appears once, and the phone and tablet install texts differ only in the device
     * word. The install and enable titles equal their button labels.
     */
    private static final Object[][] contents = {
        {"installPlayServicesTitle", "Hent Google Play Tjenester"}, 
        {"installPlayServicesTextPhone", "Denne app kan ikke køre uden Google Play Tjenester, som mangler på din telefon."}, 
        {"installPlayServicesTextTablet", "Denne app kan ikke køre uden Google Play Tjenester, som mangler på din tablet."}, 
        {"installPlayServicesButton", "Hent Google Play Tjenester"}, 
        {"enablePlayServicesTitle", "Aktivér Google Play Tjenester"}, 
        {"enablePlayServicesText", "Denne app virker ikke, medmindre du aktiverer Google Play Tjenester."}, 
        {"enablePlayServicesButton", "Aktivér Google Play Tjenester"}, 
        {"updatePlayServicesTitle", "Opdater Google Play Tjenester"}, 
        {"updatePlayServicesText", "Denne app kan ikke køre, medmindre du opdaterer Google Play Tjenester."}, 
        {"updatePlayServicesButton", "Opdater"}
    };

    @Override
    protected Object[][] getContents() {
        // The static array itself is returned, not a copy.
        return contents;
    }
}
