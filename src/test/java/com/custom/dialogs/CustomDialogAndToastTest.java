/*
 * Drives the customDialogAndToast helpers on a Robolectric activity and reads back, by view id,
 * the texts they put into their layouts. A toast, a yes/no dialog, a progress dialog and a
 * message-only dialog are each built with the same bold typeface, and the test checks that each
 * given string lands in its expected view.
 */
package com.custom.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.widget.TextView;

import com.solbevia.simoworld.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CustomDialogAndToastTest {

    /**
     * Finds the view with this id under root and returns its text; a missing id or a view that is
     * not a TextView makes the test fail with an exception.
     */
    private static String text(android.view.View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void toastAndDialogsShowTheGivenTexts() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        Typeface face = Typeface.DEFAULT_BOLD;

        customDialogAndToast.customToast(act, face, "Saved", act);
        assertEquals("Saved", text(ShadowToast.getLatestToast().getView(), R.id.customToastText));

        // This helper returns nothing, so its dialog is fetched as the latest one Robolectric
        // recorded as shown.
        customDialogAndToast.customYesNoDialog(act, act, face, "Leave now?", "Yes", "No");
        Dialog yesNo = ShadowDialog.getLatestDialog();
        assertEquals("Leave now?", text(yesNo.getWindow().getDecorView(), R.id.text));
        assertEquals("Yes", text(yesNo.getWindow().getDecorView(), R.id.dialogYesBut));
        assertEquals("No", text(yesNo.getWindow().getDecorView(), R.id.dialogNoBut));
        yesNo.findViewById(R.id.dialogNoBut).performClick();
        assertFalse(yesNo.isShowing());

        Dialog progress = customDialogAndToast.customProgressDialog(act, act, face, "Loading", "Please wait");
        // The progress helper hands back its dialog unshown, so the caller must call show() before
        // the texts can be read.
        assertFalse(progress.isShowing());
        progress.show();
        assertEquals("Loading", text(progress.getWindow().getDecorView(), R.id.titleText));
        assertEquals("Please wait", text(progress.getWindow().getDecorView(), R.id.messageText));

        Dialog message = customDialogAndToast.customProgressDialogMessageOnly(act, act, face, "One moment");
        message.show();
        assertTrue(message.isShowing());
        assertEquals("One moment", text(message.getWindow().getDecorView(), R.id.messageText));
    }
}
