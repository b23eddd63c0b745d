/*
 * Maps the same ten keys as the Greek table, in the same order, to Spanish texts and returns them
 * through the getContents override of GmsStrings. Because the order matches, rows line up by index
 * across the two languages.
 */
package com.google.android.gms.common.strings;

public class GmsStrings_es extends GmsStrings {
    /**
     * Assigned once in the static block, where each row is a two-element key and text pair.
     */
    private static final Object[][] spanishContents;

    static {
        spanishContents = new Object[][]{new Object[]{"installPlayServicesTitle", "Descarga Google Play Services"}, new Object[]{"installPlayServicesTextPhone", "Esta aplicación no se ejecutará si tu teléfono no tiene instalado Google Play Services."}, new Object[]{"installPlayServicesTextTablet", "Esta aplicación no se ejecutará si tu tablet no tiene instalado Google Play Services."}, new Object[]{"installPlayServicesButton", "Descargar Google Play Services"}, new Object[]{"enablePlayServicesTitle", "Habilita Google Play Services"}, new Object[]{"enablePlayServicesText", "Esta aplicación no funcionará si no habilitas Google Play Services."}, new Object[]{"enablePlayServicesButton", "Habilitar Google Play Services"}, new Object[]{"updatePlayServicesTitle", "Actualiza Google Play Services"}, new Object[]{"updatePlayServicesText", "Esta aplicación no se ejecutará si no actualizas Google Play Services."}, new Object[]{"updatePlayServicesButton", "Actualizar"}};
    }

    @Override
    protected Object[][] getContents() {
        // No copy is made, so every call sees the one static table.
        return spanishContents;
    }
}
