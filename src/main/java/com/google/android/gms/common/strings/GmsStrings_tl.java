/*
 * Provides Tagalog wording for the prompts to get, enable or update Google Play services. It keeps
 * ten key and text pairs and hands them to GmsStrings through getContents.
 */
package com.google.android.gms.common.strings;

/**
 * Defines the resources in Tagalog.
 */
public class GmsStrings_tl extends GmsStrings {

    /**
     * Rows are {key, text} with the same keys as the other locales. Here the install and enable
     * button texts are shorter than their titles rather than copies of them. The phone and tablet
     * texts differ only in the final device word.
     */
    private static final Object[][] messages = {
        {"installPlayServicesTitle", "Kunin ang mga serbisyo ng Google Play"},
        {"installPlayServicesTextPhone",
            "Hindi gagana ang app na ito nang wala ang mga serbisyo ng Google Play, na wala sa iyong telepono."},
        {"installPlayServicesTextTablet",
            "Hindi gagana ang app na ito nang wala ang mga serbisyo ng Google Play, na wala sa iyong tablet."},
        {"installPlayServicesButton", "Kunin serbisyo ng Google Play"},
        {"enablePlayServicesTitle",
            "Paganahin ang serbisyo ng Google Play"},
        {"enablePlayServicesText",
            "Hindi gagana ang app na ito maliban na lang kung papaganahin mo ang mga serbisyo ng Google Play."},
        {"enablePlayServicesButton", "Paganahin Google Play service"},
        {"updatePlayServicesTitle",
            "I-update ang mga serbisyo ng Google Play"},
        {"updatePlayServicesText",
            "Hindi gagana ang app na ito maliban na lang kung i-a-update mo ang mga serbisyo ng Google Play."},
        {"updatePlayServicesButton", "I-update"},
    };

    /**
     * Returns the shared array rather than a copy, so the table must be treated as read-only.
     */
    @Override
    protected Object[][] getContents() {
        return messages;
    }
}
