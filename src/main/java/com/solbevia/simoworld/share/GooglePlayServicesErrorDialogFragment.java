package com.solbevia.simoworld.share;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.google.android.gms.common.GooglePlayServicesUtil;

/**
 * Shows the Google Play services error dialog described by its arguments.
 */
public final class GooglePlayServicesErrorDialogFragment extends DialogFragment {
    /** Argument key for the request code passed to the error dialog. */
    public static final String ARG_REQUEST_CODE = "requestCode";
    /** Argument key for the Google Play services error code to show. */
    public static final String ARG_ERROR_CODE = "errorCode";

    /**
     * Builds the Google Play services error {@link Dialog} for the error code and
     * request code given in the arguments.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Arguments must be set before showing; a missing key reads as 0 from getInt.
        Bundle args = getArguments();
        return GooglePlayServicesUtil.getErrorDialog(args.getInt(ARG_ERROR_CODE), getActivity(),
                args.getInt(ARG_REQUEST_CODE));
    }
}
