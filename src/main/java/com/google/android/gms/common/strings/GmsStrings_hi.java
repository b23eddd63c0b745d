/*
 * Supplies Hindi texts for the same ten keys as the other tables, returned to GmsStrings by
 * getContents. The keys keep their English identifiers. The three button keys hold short labels,
 * while the title and text keys hold a heading and a longer message.
 */
package com.google.android.gms.common.strings;

public class GmsStrings_hi extends GmsStrings {
    /**
     * Ten two-element rows, key then text, assigned once at class initialization.
     */
    private static final Object[][] hindiContents;

    static {
        hindiContents = new Object[][]{new Object[]{"installPlayServicesTitle", "Google Play सेवाएं प्राप्त करें"}, new Object[]{"installPlayServicesTextPhone", "यह एप्लिकेशन Google Play सेवाओं के बिना नहीं चलेगा, जो आपके फ़ोन में नहीं हैं."}, new Object[]{"installPlayServicesTextTablet", "यह एप्लिकेशन Google Play सेवाओं के बिना नहीं चलेगा, जो आपके टेबलेट में नहीं हैं."}, new Object[]{"installPlayServicesButton", "Google Play सेवा प्राप्त करें"}, new Object[]{"enablePlayServicesTitle", "Google Play सेवाएं सक्षम करें"}, new Object[]{"enablePlayServicesText", "जब तक आप Google Play सेवाएं सक्षम नहीं करते, तब तक यह एप्लिकेशन कार्य नहीं करेगा."}, new Object[]{"enablePlayServicesButton", "Google Play सेवाएं सक्षम करें"}, new Object[]{"updatePlayServicesTitle", "Google Play सेवाएं अपडेट करें"}, new Object[]{"updatePlayServicesText", "जब तक आप Google Play सेवाओं को अपडेट नहीं करते, तब तक यह एप्लिकेशन नहीं चलेगा."}, new Object[]{"updatePlayServicesButton", "अपडेट करें"}};
    }

    @Override
    protected Object[][] getContents() {
        // Returns the stored table itself, not a copy.
        return hindiContents;
    }
}
