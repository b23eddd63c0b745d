/*
 * Supplies European Portuguese wording for the prompts that ask the user to get, turn on or update
 * Google Play services. The wording is held as ten key and text pairs, and the getContents
 * override of GmsStrings returns that table unchanged.
 */
package com.google.android.gms.common.strings;

/**
 * Defines the resources in Portuguese (Portugal).
 */
public class GmsStrings_pt_PT extends GmsStrings {

    /**
     * Each row is {key, text}. Keys must be spelled exactly as in the other locale tables, because
     * a row with a different key would not line up with them. The install and enable titles reuse
     * the same text as their buttons.
     */
    private static final Object[][] messages = {
        {"installPlayServicesTitle", "Obter serviços do Google Play"},
        {"installPlayServicesTextPhone",
            "Esta aplicação não será executada sem os serviços do Google Play, que estão em falta no seu telemóvel."},
        {"installPlayServicesTextTablet",
            "Esta aplicação não será executada sem os serviços do Google Play, que estão em falta no seu tablet."},
        {"installPlayServicesButton", "Obter serviços do Google Play"},
        {"enablePlayServicesTitle", "Ativar serviços do Google Play"},
        {"enablePlayServicesText",
            "Esta aplicação não funcionará enquanto não ativar os Serviços do Google Play."},
        {"enablePlayServicesButton", "Ativar serviços do Google Play"},
        {"updatePlayServicesTitle", "Atualizar serviços do Google Play"},
        {"updatePlayServicesText",
            "Esta aplicação não será executada enquanto não atualizar os serviços do Google Play."},
        {"updatePlayServicesButton", "Atualizar"},
    };

    /**
     * Returns the shared static array itself rather than a copy, so callers must treat it as
     * read-only.
     */
    @Override
    protected Object[][] getContents() {
        return messages;
    }
}
