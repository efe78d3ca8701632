/*
 * Opens the mobile key screen with a room number extra and idles the main looper so that posted
 * view updates run. It then checks the shown number and that a back press finishes with RESULT_OK.
 */
package com.norbevia.android.presentation.keylessentry.mobilekey.router;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.norbevia.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The mobile key screen shows the room number it is opened with; back is a normal close.
 */
@RunWith(RobolectricTestRunner.class)
public class KeylessEntryMobileKeyActivityTest {

    @Test
    public void backClosesNormally() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KeylessEntryMobileKeyActivity.class)
                .putExtra("roomNumber", "214");
        KeylessEntryMobileKeyActivity activity = Robolectric.buildActivity(KeylessEntryMobileKeyActivity.class, intent).setup().get();
        // Text set through a posted task would not be shown yet without this idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("214", ((TextView) activity.findViewById(R.id.roomNumber)).getText().toString());

        activity.onBackPressed();

        // The result must be RESULT_OK, not the RESULT_CANCELED that an activity finishes with by
        // default.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
