/*
 * Registers the receiver for a test-only action, sends that action to the app's own package and
 * idles the main looper. The whole delivery is timed to show the receiver returns quickly.
 */
package com.norbevia.android.modules.init.receiver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The AdX receiver hands its delayed referral processing off the main thread. */
@RunWith(RobolectricTestRunner.class)
public class AdXBroadcastReceiverTest {

    @Test
    public void aBroadcastDoesNotHoldTheMainThread() {
        Context context = RuntimeEnvironment.getApplication();
        // RECEIVER_NOT_EXPORTED limits the registration to broadcasts from this app.
        context.registerReceiver(new AdXBroadcastReceiver(), new IntentFilter("adx.test"), Context.RECEIVER_NOT_EXPORTED);
        long start = System.nanoTime();

        // setPackage addresses the broadcast to this package, matching the unexported
        // registration.
        context.sendBroadcast(new Intent("adx.test").setPackage(context.getPackageName()));
        // Idling the main looper runs the receiver's onReceive, so the timing covers its work on
        // the main thread.
        shadowOf(Looper.getMainLooper()).idle();

        // Nanoseconds divided by 1,000,000 give milliseconds, so sending and idling together must
        // finish in under 4000 ms.
        assertTrue((System.nanoTime() - start) / 1_000_000 < 4000);
    }
}
