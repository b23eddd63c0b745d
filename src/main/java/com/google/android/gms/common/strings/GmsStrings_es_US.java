/*
 * Holds a US Spanish variant of the ten prompt texts and exposes it to GmsStrings through
 * getContents. Each key has its own wording here rather than reusing the Spanish table, while the
 * keys and their order match the other tables.
 */
package com.google.android.gms.common.strings;

/**
 * Table for the es_US suffix.
 */
public class GmsStrings_es_US extends GmsStrings {
    /**
     * Two-element rows, key then text, filled once by the static initializer.
     */
    private static final Object[][] spanishUsContents;

    static {
        spanishUsContents = new Object[][]{new Object[]{"installPlayServicesTitle", "Obtener Play Services"}, new Object[]{"installPlayServicesTextPhone", "Esta aplicación no se ejecutará si no instalas Play Services en tu dispositivo."}, new Object[]{"installPlayServicesTextTablet", "Esta aplicación no se ejecutará si no instalas Play Services en tu tableta."}, new Object[]{"installPlayServicesButton", "Obtener Play Services"}, new Object[]{"enablePlayServicesTitle", "Activar Play Services"}, new Object[]{"enablePlayServicesText", "Esta aplicación no funcionará si no activas Play Services."}, new Object[]{"enablePlayServicesButton", "Activar Play Services"}, new Object[]{"updatePlayServicesTitle", "Actualizar Play Services"}, new Object[]{"updatePlayServicesText", "Esta aplicación no se ejecutará si no actualizas Play Services."}, new Object[]{"updatePlayServicesButton", "Actualizar"}};
    }

    @Override
    protected Object[][] getContents() {
        // Returns this class's own table, the same instance on each call.
        return spanishUsContents;
    }
}
