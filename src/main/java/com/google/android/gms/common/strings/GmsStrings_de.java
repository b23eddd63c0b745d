/*
 * Provides one locale's ten key and text pairs for the install, enable and update prompts, and
 * returns the table from getContents.
 */
package com.google.android.gms.common.strings;

/**
 * Literal umlauts need a matching source encoding.
 */
public class GmsStrings_de extends GmsStrings {
    /**
     * The install button drops the leading product word that its title carries, while the enable
     * button repeats its title exactly. The phone and tablet texts differ only in the device word.
     */
    private static final Object[][] contents = {
        {"installPlayServicesTitle", "Google Play-Dienste installieren"}, 
        {"installPlayServicesTextPhone", "Zur Nutzung dieser App sind Google Play-Dienste erforderlich, die auf Ihrem Telefon nicht installiert sind."}, 
        {"installPlayServicesTextTablet", "Zur Nutzung dieser App sind Google Play-Dienste erforderlich, die auf Ihrem Tablet nicht installiert sind."}, 
        {"installPlayServicesButton", "Play-Dienste installieren"}, 
        {"enablePlayServicesTitle", "Google Play-Dienste aktivieren"}, 
        {"enablePlayServicesText", "Diese App funktioniert nur, wenn Sie die Google Play-Dienste aktivieren."}, 
        {"enablePlayServicesButton", "Google Play-Dienste aktivieren"}, 
        {"updatePlayServicesTitle", "Google Play-Dienste aktualisieren"}, 
        {"updatePlayServicesText", "Diese App wird nur ausgeführt, wenn Sie die Google Play-Dienste aktualisieren."}, 
        {"updatePlayServicesButton", "Aktualisieren"}
    };

    /**
     * The table is supplied only through this override of the parent's hook.
     */
    @Override
    protected Object[][] getContents() {
        // Returns the same static array each time it is called.
        return contents;
    }
}
