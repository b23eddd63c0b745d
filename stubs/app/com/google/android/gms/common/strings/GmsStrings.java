// Stand-in for Google Play services' com.google.android.gms.common.strings.GmsStrings: the base
// (English) bundle of the Play services dialog texts; the app's GmsStrings_<locale> files hold the
// other languages, and GooglePlusUtil.getErrorDialog reads them.
package com.google.android.gms.common.strings;

import java.util.ListResourceBundle;

public class GmsStrings extends ListResourceBundle {
    private static final Object[][] contents = {
        {"installPlayServicesTitle", "Get Google Play services"},
        {"installPlayServicesTextPhone", "This app won't run without Google Play services, which are missing from your phone."},
        {"installPlayServicesTextTablet", "This app won't run without Google Play services, which are missing from your tablet."},
        {"installPlayServicesButton", "Get Google Play services"},
        {"enablePlayServicesTitle", "Enable Google Play services"},
        {"enablePlayServicesText", "This app won't work unless you enable Google Play services."},
        {"enablePlayServicesButton", "Enable Google Play services"},
        {"updatePlayServicesTitle", "Update Google Play services"},
        {"updatePlayServicesText", "This app won't run unless you update Google Play services."},
        {"updatePlayServicesButton", "Update"}
    };

    @Override
    protected Object[][] getContents() {
        return contents;
    }
}
