/*
 * Tests DialogFactory.showOptionDialog, which takes an activity, a DialogLabels with title,
 * message and button texts, and a click listener. One test sets every label except the neutral
 * one, checks the shown AlertDialog's message, its negative button text and its hidden neutral
 * button, then clicks the positive button and checks which id the listener received. The other
 * test finishes the activity first and expects no dialog at all.
 */
package com.norbevia.android.modules.common.presenter.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Option dialogs show the given texts; the neutral button only when it has a label. */
@RunWith(RobolectricTestRunner.class)
public class DialogFactoryTest {

    @Test
    public void optionDialogShowsLabelsAndLeavesOutMissingNeutralButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DialogLabels labels = new DialogLabels();
        labels.setTitle("Update");
        labels.setMessage("A new version is out");
        labels.setPositiveButtonLabel("Now");
        labels.setNegativeButtonLabel("Later");
        // A one-element array, because a lambda can capture only effectively final locals but may
        // write into an array.
        final int[] clicked = {0};

        DialogFactory.showOptionDialog(activity, labels, (dialog, which) -> clicked[0] = which);

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("A new version is out", org.robolectric.Shadows.shadowOf(dialog).getMessage().toString());
        assertEquals("Later", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // The neutral button is checked by visibility rather than for null, because the dialog
        // still returns a button view even when that button has no label.
        assertFalse(dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility() == View.VISIBLE);

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // AlertDialog passes button clicks to the listener through a message posted to the main
        // looper, so the looper is idled before clicked is read.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        // BUTTON_POSITIVE is -1, so the starting value 0 in clicked cannot pass by chance.
        assertEquals(DialogInterface.BUTTON_POSITIVE, clicked[0]);
    }

    @Test
    public void nothingIsShownForFinishedActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // finish marks the activity as finishing before the factory is called.
        activity.finish();

        // Empty labels are enough, since no dialog may be built at all.
        DialogFactory.showOptionDialog(activity, new DialogLabels(), (dialog, which) -> { });

        // Null means no dialog was shown during this test.
        assertNull(ShadowAlertDialog.getLatestDialog());
    }
}
