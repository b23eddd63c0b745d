/*
 * Provides Serbian wording, in Cyrillic script, for the prompts that ask the user to get, enable
 * or update Google Play services. The ten key and text pairs are returned to GmsStrings through
 * getContents.
 */
package com.google.android.gms.common.strings;

/**
 * Defines the resources in Serbian.
 */
public class GmsStrings_sr extends GmsStrings {

    private static final Object[][] messages = {
        {"installPlayServicesTitle", "Преузимање Google Play услуга"},
        {"installPlayServicesTextPhone",
            "Ова апликација не може да се покрене без Google Play услуга, које недостају на телефону."},
        {"installPlayServicesTextTablet",
            "Ова апликација не може да се покрене без Google Play услуга, које недостају на таблету."},
        {"installPlayServicesButton", "Преузми Google Play услуге"},
        {"enablePlayServicesTitle", "Омогућавање Google Play услуга"},
        {"enablePlayServicesText",
            "Ова апликација неће функционисати осим ако не омогућите Google Play услуге."},
        {"enablePlayServicesButton", "Омогући Google Play услуге"},
        {"updatePlayServicesTitle", "Ажурирање Google Play услуга"},
        {"updatePlayServicesText",
            "Ова апликација не може да се покрене осим ако не ажурирате Google Play услуге."},
        {"updatePlayServicesButton", "Ажурирај"},
    };

    /**
     * Returns the same static array on every call, without copying it.
     */
    @Override
    protected Object[][] getContents() {
        return messages;
    }
}
