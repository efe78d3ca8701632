package com.norbevia.android.common.exacttarget.general;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.norbevia.android.util.marketing.EtRegistrationIdUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The push service's registration broadcast reaches the app's declared receiver, which keeps the
 * device's registration id for the app start request.
 */
@RunWith(RobolectricTestRunner.class)
public class HComGcmRegistrationReceiverTest {

    @Test
    public void theRegistrationIdIsKept() {
        Context context = RuntimeEnvironment.getApplication();

        context.sendBroadcast(new Intent("com.google.android.c2dm.intent.REGISTRATION")
                .addCategory("com.norbevia.android").putExtra("registration_id", "reg-7731"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("reg-7731", new EtRegistrationIdUtil().getRegistrationId(context));
    }
}
