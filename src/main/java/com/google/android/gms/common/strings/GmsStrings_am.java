/*
 * Holds one locale's ten key and text pairs for the install, enable and update prompts, and
 * returns the whole table from getContents.
 */
package com.google.android.gms.common.strings;

public class GmsStrings_am extends GmsStrings {
    /**
     * The keys are plain text and match the other locale files row for row. The values are written
     * as Unicode escapes, which the compiler turns into the real characters, so this file compiles
     * the same under any ASCII-compatible source encoding. Only the product name appears as plain
     * letters inside them.
     */
    private static final Object[][] contents = {
        {"installPlayServicesTitle", "Google Play \u12a0\u1308\u120d\u130d\u120e\u1276\u127d\u1295 \u12a0\u130d\u129d"}, 
        {"installPlayServicesTextPhone", "\u12ed\u1205 \u1218\u1270\u130d\u1260\u122a\u12eb \u12eb\u1208Google Play \u12a0\u1308\u120d\u130d\u120e\u1276\u127d \u12a0\u12ed\u1230\u122b\u121d\u1363 \u12a5\u1231 \u12f0\u130d\u121e \u1235\u120d\u12ad\u1205 \u120b\u12ed \u12e8\u1208\u121d\u1362"}, 
        {"installPlayServicesTextTablet", "\u12ed\u1205 \u1218\u1270\u130d\u1260\u122a\u12eb \u12eb\u1208Google Play \u12a0\u1308\u120d\u130d\u120e\u1276\u127d \u12a0\u12ed\u1230\u122b\u121d\u1363 \u12a5\u1231 \u12f0\u130d\u121e \u1321\u1263\u12ca \u1271\u12ae\u1205 \u120b\u12ed \u12e8\u1208\u121d\u1362"}, 
        {"installPlayServicesButton", "Google Play \u12a0\u1308\u120d\u130d\u120e\u1276\u127d\u1295 \u12a0\u130d\u129d"}, 
        {"enablePlayServicesTitle", "Google Play \u12a0\u1308\u120d\u130d\u120e\u1276\u127d\u1295 \u12a0\u1295\u1243"}, 
        {"enablePlayServicesText", "Google Play \u12a0\u1308\u120d\u130d\u120e\u1276\u127d\u1295 \u12a5\u1235\u12ab\u120b\u1290\u1243\u1205 \u12f5\u1228\u1235 \u12ed\u1205 \u1218\u1270\u130d\u1260\u122a\u12eb \u12a0\u12ed\u1230\u122b\u121d\u1362"}, 
        {"enablePlayServicesButton", "Google Play \u12a0\u1308\u120d\u130d\u120e\u1276\u127d\u1295 \u12a0\u1295\u1243"}, 
        {"updatePlayServicesTitle", "Google Play \u12a0\u1308\u120d\u130d\u120e\u1276\u127d\u1295 \u12a0\u12d8\u121d\u1295"}, 
        {"updatePlayServicesText", "Google Play \u12a0\u1308\u120d\u130d\u120e\u1276\u127d\u1295 \u12a5\u1235\u12ad\u1273\u12d8\u121d\u1295 \u12f5\u1228\u1235 \u12ed\u1205 \u1218\u1270\u130d\u1260\u122a\u12eb \u12a0\u12ed\u1230\u122b\u121d\u1362"}, 
        {"updatePlayServicesButton", "\u12a0\u12d8\u121d\u1295"}
    };

    /**
     * Rows are read only through this override, so a new entry belongs in the array above with the
     * same key used by the other locale files.
     */
    @Override
    protected Object[][] getContents() {
        // Hands back the one static array built at class load, not a copy.
        return contents;
    }
}
