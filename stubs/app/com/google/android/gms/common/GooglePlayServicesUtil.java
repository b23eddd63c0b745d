// Stand-in for Google Play services' com.google.android.gms.common.GooglePlayServicesUtil (Play
// services are not served here): the error dialog for a Play services result code, with its title,
// text and button from the GmsStrings bundle of the user's locale; the button opens the place to
// get, update or enable Play services.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.provider.Settings;

import java.util.ResourceBundle;

public final class GooglePlayServicesUtil {
    private static final int SERVICE_MISSING = 1;
    private static final int SERVICE_VERSION_UPDATE_REQUIRED = 2;
    private static final int SERVICE_DISABLED = 3;
    private static final String GMS_PACKAGE = "com.google.android.gms";

    private GooglePlayServicesUtil() {
    }

    /** Answers null for a code that is not one of the errors above. */
    public static Dialog getErrorDialog(int errorCode, final Activity activity, final int requestCode) {
        String kind;
        final Intent intent;
        if (errorCode == SERVICE_MISSING || errorCode == SERVICE_VERSION_UPDATE_REQUIRED) {
            kind = errorCode == SERVICE_MISSING ? "install" : "update";
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + GMS_PACKAGE));
        } else if (errorCode == SERVICE_DISABLED) {
            kind = "enable";
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + GMS_PACKAGE));
        } else {
            return null;
        }
        Configuration config = activity.getResources().getConfiguration();
        ResourceBundle strings = ResourceBundle.getBundle(
                "com.google.android.gms.common.strings.GmsStrings", config.locale);
        String text = kind + "PlayServicesText";
        if (errorCode == SERVICE_MISSING) {
            boolean tablet = (config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                    >= Configuration.SCREENLAYOUT_SIZE_LARGE;
            text += tablet ? "Tablet" : "Phone";
        }
        return new AlertDialog.Builder(activity)
                .setTitle(strings.getString(kind + "PlayServicesTitle"))
                .setMessage(strings.getString(text))
                .setPositiveButton(strings.getString(kind + "PlayServicesButton"),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                activity.startActivityForResult(intent, requestCode);
                            }
                        })
                .create();
    }
}
