/*
 * A counting subclass of the base activity is handed to the receiver, a broadcast is delivered
 * directly, and the test checks that the snackbar method ran exactly once.
 */
package com.norbevia.android.modules.common.lowbandwidth.receiver;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.norbevia.android.modules.common.presenter.base.activity.HcomBaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each low-bandwidth broadcast has the screen that registered the receiver show its snackbar. */
@RunWith(RobolectricTestRunner.class)
public class ShowLowBandwidthSnackbarReceiverTest {

    @Test
    public void aBroadcastShowsTheSnackbar() {
        // A one-element array is a counter that the anonymous class can change, since captured
        // locals must be effectively final.
        final int[] shown = {0};
        // The activity is never started; only the overridden method is used.
        HcomBaseActivity activity = new HcomBaseActivity() {
            @Override
            public void showLowBandwidthSnackbar() {
                shown[0]++;
            }
        };

        // onReceive gets the application context, yet the count rises on the activity passed to
        // the constructor.
        new ShowLowBandwidthSnackbarReceiver(activity).onReceive(RuntimeEnvironment.getApplication(),
                new Intent("com.norbevia.android.SHOW_LOW_BANDWIDTH_NOTIFICATION"));

        // Exactly one call per broadcast.
        assertEquals(1, shown[0]);
    }
}
