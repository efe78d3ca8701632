package com.norbevia.android.presentation.keylessentry.nonhcom.checkinnow.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.norbevia.android.R;
import com.norbevia.android.di.component.AppComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The check-in-now screen reports its view; checking in at a hotel whose entry the keyless entry
 * service does not know shows that check-in is not available.
 */
@RunWith(RobolectricTestRunner.class)
public class KeylessEntryCheckInNowActivityTest {

    @Test
    public void checkInWithoutAKnownEntryIsNotAvailable() {
        KeylessEntryCheckInNowActivity activity = Robolectric.buildActivity(KeylessEntryCheckInNowActivity.class).setup().get();
        assertEquals("Keyless Check In Now",
                AppComponent.AppComponentHelper.get(activity).reportingService().getValues().get("PageName"));

        activity.findViewById(R.id.checkInNowButton).performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
    }
}
