/*
 * Supplies Slovak wording for the prompts to install, enable or update Google Play services, as
 * ten key and text pairs. The getContents override passes these pairs to GmsStrings as they are.
 */
package com.google.android.gms.common.strings;

/**
 * Defines the resources in Slovak.
 */
public class GmsStrings_sk extends GmsStrings {

    /**
     * The phone and tablet install texts differ only in the device word, and the install and
     * enable buttons repeat their titles. The accented letters are literal characters, so the file
     * must be compiled with its own encoding.
     */
    private static final Object[][] messages = {
        {"installPlayServicesTitle", "Inštalovať služby Google Play"},
        {"installPlayServicesTextPhone",
            "Na spustenie tejto aplikácie sa vyžadujú služby Google Play, ktoré v telefóne nemáte."},
        {"installPlayServicesTextTablet",
            "Na spustenie tejto aplikácie sa vyžadujú služby Google Play, ktoré v tablete nemáte."},
        {"installPlayServicesButton", "Inštalovať služby Google Play"},
        {"enablePlayServicesTitle", "Povoliť služby Google Play"},
        {"enablePlayServicesText",
            "Táto aplikácia bude fungovať až po povolení služieb Google Play."},
        {"enablePlayServicesButton", "Povoliť služby Google Play"},
        {"updatePlayServicesTitle", "Aktualizovať služby Google Play"},
        {"updatePlayServicesText",
            "Túto aplikáciu bude možné spustiť až po aktualizácii služieb Google Play."},
        {"updatePlayServicesButton", "Aktualizovať"},
    };

    /**
     * Hands out the shared array rather than a copy, so it must not be modified by callers.
     */
    @Override
    protected Object[][] getContents() {
        return messages;
    }
}
