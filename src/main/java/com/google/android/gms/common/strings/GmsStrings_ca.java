/*
 * Gives one locale's ten key and text pairs for the install, enable and update prompts, and
 * exposes the table through getContents.
 */
package com.google.android.gms.common.strings;

public class GmsStrings_ca extends GmsStrings {
    /**
     * The values hold accented letters typed directly rather than as escapes. Unlike some other
     * locales, each title here is worded differently from its button.
     */
    private static final Object[][] contents = {
        {"installPlayServicesTitle", "Obtenció de Google Play Services"}, 
        {"installPlayServicesTextPhone", "Aquesta aplicació no funcionarà sense Google Play Services, que falten al telèfon."}, 
        {"installPlayServicesTextTablet", "Aquesta aplicació no funcionarà sense Google Play Services, que falten a la tauleta."}, 
        {"installPlayServicesButton", "Obtén Google Play Services"}, 
        {"enablePlayServicesTitle", "Activació de Google Play Services"}, 
        {"enablePlayServicesText", "Aquesta aplicació no funcionarà si no actives Google Play Services."}, 
        {"enablePlayServicesButton", "Activa Google Play Services"}, 
        {"updatePlayServicesTitle", "Actualització de Google Play Services"}, 
        {"updatePlayServicesText", "Aquesta aplicació no s'executarà si no actualitzes Google Play Services."}, 
        {"updatePlayServicesButton", "Actualitza"}
    };

    @Override
    protected Object[][] getContents() {
        // The same static array is returned on every call.
        return contents;
    }
}
