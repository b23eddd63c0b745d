/*
 * Provides Romanian wording for the prompts that ask the user to get, enable or update Google Play
 * services. The table holds ten key and text pairs and reaches the superclass through the
 * getContents override.
 */
package com.google.android.gms.common.strings;

/**
 * Defines the resources in Romanian.
 */
public class GmsStrings_ro extends GmsStrings {

    private static final Object[][] messages = {
        {"installPlayServicesTitle", "Ob\u0163ine\u0163i Servicii Google Play"},
        {"installPlayServicesTextPhone",
            "Aceast\u0103 aplica\u0163ie nu va rula f\u0103r\u0103 Servicii Google Play, care lipsesc de pe telefon."},
        {"installPlayServicesTextTablet",
            "Aceast\u0103 aplica\u0163ie nu va rula f\u0103r\u0103 Servicii Google Play, care lipsesc de pe tablet\u0103."},
        {"installPlayServicesButton", "Ob\u0163ine\u0163i Servicii Google Play"},
        {"enablePlayServicesTitle", "Activa\u0163i Servicii Google Play"},
        {"enablePlayServicesText",
            "Aceast\u0103 aplica\u0163ie nu va func\u0163iona dec\u00e2t dac\u0103 activa\u0163i Servicii Google Play."},
        {"enablePlayServicesButton", "Activa\u0163i Servicii Google Play"},
        {"updatePlayServicesTitle", "Actualiza\u0163i Servicii Google Play"},
        {"updatePlayServicesText",
            "Aceast\u0103 aplica\u0163ie nu va rula dec\u00e2t dac\u0103 actualiza\u0163i Servicii Google Play."},
        {"updatePlayServicesButton", "Actualiza\u0163i"},
    };

    /**
     * Every call yields the same static array instance, so a change made through one caller would
     * show in every later call.
     */
    @Override
    protected Object[][] getContents() {
        return messages;
    }
}
