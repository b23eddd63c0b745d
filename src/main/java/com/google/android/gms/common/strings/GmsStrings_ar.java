/*
 * Provides one locale's ten key and text pairs for the install, enable and update prompts, and
 * returns the table unchanged from getContents.
 */
package com.google.android.gms.common.strings;

public class GmsStrings_ar extends GmsStrings {
    /**
     * The keys stay plain ASCII while every value is spelled with Unicode escapes. The compiler
     * replaces these with real characters, so the runtime strings do not depend on the file's
     * encoding. The product name sits unescaped in the middle of each value. The phone and tablet
     * texts share the same escaped prefix and differ only in their closing words, so edits to the
     * common part must be made in both.
     */
    private static final Object[][] contents = {
        {"installPlayServicesTitle", "\u0627\u0644\u062d\u0635\u0648\u0644 \u0639\u0644\u0649 \u062e\u062f\u0645\u0627\u062a Google Play"}, 
        {"installPlayServicesTextPhone", "\u0644\u0646 \u064a\u062a\u0645 \u062a\u0634\u063a\u064a\u0644 \u0647\u0630\u0627 \u0627\u0644\u062a\u0637\u0628\u064a\u0642 \u0628\u062f\u0648\u0646 \u062e\u062f\u0645\u0627\u062a Google Play\u060c \u0648\u0627\u0644\u062a\u064a \u0644\u0627 \u062a\u062a\u0648\u0641\u0631 \u0641\u064a \u0647\u0627\u062a\u0641\u0643."}, 
        {"installPlayServicesTextTablet", "\u0644\u0646 \u064a\u062a\u0645 \u062a\u0634\u063a\u064a\u0644 \u0647\u0630\u0627 \u0627\u0644\u062a\u0637\u0628\u064a\u0642 \u0628\u062f\u0648\u0646 \u062e\u062f\u0645\u0627\u062a Google Play\u060c \u0648\u0627\u0644\u062a\u064a \u0644\u0627 \u062a\u062a\u0648\u0641\u0631 \u0641\u064a \u062c\u0647\u0627\u0632\u0643 \u0627\u0644\u0644\u0648\u062d\u064a."}, 
        {"installPlayServicesButton", "\u0627\u0644\u062d\u0635\u0648\u0644 \u0639\u0644\u0649 \u062e\u062f\u0645\u0627\u062a Google Play"}, 
        {"enablePlayServicesTitle", "\u062a\u0645\u0643\u064a\u0646 \u062e\u062f\u0645\u0627\u062a Google Play"}, 
        {"enablePlayServicesText", "\u0644\u0646 \u064a\u0639\u0645\u0644 \u0647\u0630\u0627 \u0627\u0644\u062a\u0637\u0628\u064a\u0642 \u0645\u0627 \u0644\u0645 \u064a\u062a\u0645 \u062a\u0645\u0643\u064a\u0646 \u062e\u062f\u0645\u0627\u062a Google Play."}, 
        {"enablePlayServicesButton", "\u062a\u0645\u0643\u064a\u0646 \u062e\u062f\u0645\u0627\u062a Google Play"}, 
        {"updatePlayServicesTitle", "\u062a\u062d\u062f\u064a\u062b \u062e\u062f\u0645\u0627\u062a Google Play"}, 
        {"updatePlayServicesText", "\u0644\u0646 \u064a\u062a\u0645 \u062a\u0634\u063a\u064a\u0644 \u0647\u0630\u0627 \u0627\u0644\u062a\u0637\u0628\u064a\u0642 \u0645\u0627 \u0644\u0645 \u062a\u062d\u062f\u0650\u0651\u062b \u062e\u062f\u0645\u0627\u062a Google Play."}, 
        {"updatePlayServicesButton", "\u062a\u062d\u062f\u064a\u062b"}
    };

    /**
     * Overrides the parent's table hook; the parent class decides how rows are looked up.
     */
    @Override
    protected Object[][] getContents() {
        // Returns the shared static array itself on each call.
        return contents;
    }
}
