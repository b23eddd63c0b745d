/*
 * Holds Swedish wording for the prompts to get, enable or update Google Play services, as ten key
 * and text pairs. The pairs are exposed through the getContents override of GmsStrings.
 */
package com.google.android.gms.common.strings;

/**
 * Defines the resources in Swedish.
 */
public class GmsStrings_sv extends GmsStrings {

    /**
     * The phone and tablet install texts differ only in the device noun at the end. The letters
     * with diacritics are literal characters, so the source encoding must be kept when the file is
     * compiled or edited.
     */
    private static final Object[][] messages = {
        {"installPlayServicesTitle", "Få Google Play-tjänster"},
        {"installPlayServicesTextPhone",
            "Den här appen kan inte köras utan Google Play-tjänsterna, som saknas på mobilen."},
        {"installPlayServicesTextTablet",
            "Den här appen kan inte köras utan Google Play-tjänsterna, som saknas på pekdatorn."},
        {"installPlayServicesButton", "Få Google Play-tjänster"},
        {"enablePlayServicesTitle", "Aktivera Google Play-tjänster"},
        {"enablePlayServicesText",
            "Du måste aktivera Google Play-tjänsterna för att den här appen ska fungera."},
        {"enablePlayServicesButton", "Aktivera Google Play-tjänster"},
        {"updatePlayServicesTitle", "Uppdatera Google Play-tjänster"},
        {"updatePlayServicesText",
            "Du måste uppdatera Google Play-tjänsterna innan du kan köra den här appen."},
        {"updatePlayServicesButton", "Uppdatera"},
    };

    /**
     * Gives callers the shared static array, not a copy, so callers must not change it.
     */
    @Override
    protected Object[][] getContents() {
        return messages;
    }
}
