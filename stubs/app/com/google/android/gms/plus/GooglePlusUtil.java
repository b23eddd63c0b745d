// Stand-in for Google Play services' com.google.android.gms.plus.GooglePlusUtil (Play services are
// not served here): asks the PackageManager whether the Google+ app is installed, and builds the
// dialog that offers to get it, with its title, text and button from the GmsStrings bundle of the
// user's locale.
package com.google.android.gms.plus;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;

import com.google.android.gms.common.ConnectionResult;

import java.util.ResourceBundle;

public final class GooglePlusUtil {
    private static final int APP_MISSING = 1;
    private static final String GOOGLE_PLUS_PACKAGE = "com.google.android.apps.plus";

    private GooglePlusUtil() {
    }

    public static int checkGooglePlusApp(Context context) {
        try {
            context.getPackageManager().getPackageInfo(GOOGLE_PLUS_PACKAGE, 0);
            return ConnectionResult.SUCCESS;
        } catch (PackageManager.NameNotFoundException e) {
            return APP_MISSING;
        }
    }

    /** Answers null for a code other than the missing app. */
    public static Dialog getErrorDialog(int errorCode, final Activity activity, final int requestCode) {
        if (errorCode != APP_MISSING) {
            return null;
        }
        Configuration config = activity.getResources().getConfiguration();
        ResourceBundle strings = ResourceBundle.getBundle(
                "com.google.android.gms.common.strings.GmsStrings", config.locale);
        boolean tablet = (config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + GOOGLE_PLUS_PACKAGE));
        return new AlertDialog.Builder(activity)
                .setTitle(strings.getString("installPlayServicesTitle"))
                .setMessage(strings.getString(tablet ? "installPlayServicesTextTablet" : "installPlayServicesTextPhone"))
                .setPositiveButton(strings.getString("installPlayServicesButton"),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                activity.startActivityForResult(intent, requestCode);
                            }
                        })
                .create();
    }
}
