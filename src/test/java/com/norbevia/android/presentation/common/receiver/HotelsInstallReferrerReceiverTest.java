/*
 * Sends the install referrer broadcast to the app's own package and checks that its referrer extra
 * ends up as the tracker's last referrer.
 */
package com.norbevia.android.presentation.common.receiver;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.tune.TuneTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The manifest's install referrer receiver hands the Play Store's referrer on to the tracker. */
@RunWith(RobolectricTestRunner.class)
public class HotelsInstallReferrerReceiverTest {

    @Test
    public void installReferrerBroadcastReachesTheTracker() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent("com.android.vending.INSTALL_REFERRER")
                .setPackage(context.getPackageName())
                .putExtra("referrer", "utm_source=mail&utm_campaign=spring");

        context.sendBroadcast(intent);
        // Broadcast delivery is posted to the main looper, so idling it runs the receiver before
        // the assertion.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertEquals("utm_source=mail&utm_campaign=spring", TuneTracker.getLastReferrer());
    }
}
