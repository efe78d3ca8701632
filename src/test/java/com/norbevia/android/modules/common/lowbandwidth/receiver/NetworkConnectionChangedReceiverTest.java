/*
 * Each step sets the shadow connectivity service's active network and the telephony network type,
 * then sends a connectivity broadcast straight to a new receiver. The low-bandwidth flag is read
 * from the shared settings singleton after each step, and it is reset to off after every test.
 */
package com.norbevia.android.modules.common.lowbandwidth.receiver;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.norbevia.android.settings.ApplicationSettings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkInfo;

/** On a phone, a 2G mobile connection turns low-bandwidth mode on and Wi-Fi turns it off again. */
@RunWith(RobolectricTestRunner.class)
public class NetworkConnectionChangedReceiverTest {

    /**
     * The application context, through which the receiver and the shadows share the same system
     * services.
     */
    private final Application context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // The settings object is shared across tests, so the mode is switched off again to keep
        // one test's result from leaking into the next.
        ApplicationSettings.getInstance().setLowBandwidthMode(false);
    }

    /**
     * Sets the active network as connected, with the given type and subtype, then calls onReceive
     * directly with a connectivity action intent.
     */
    private void connect(int type, int subtype) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, subtype, true, NetworkInfo.State.CONNECTED));
        // The telephony type is set to the same subtype, so both sources the receiver could read
        // report the same network generation.
        Shadows.shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkType(subtype);
        new NetworkConnectionChangedReceiver().onReceive(context, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Test
    public void edgeEntersAndWifiLeavesLowBandwidthMode() {
        // The phone-state permission is granted before any broadcast is delivered.
        Shadows.shadowOf(context).grantPermissions(Manifest.permission.READ_PHONE_STATE);

        connect(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE);
        assertTrue(ApplicationSettings.getInstance().isLowBandwidthMode());

        // The telephony type is still EDGE here, so the connection type (Wi-Fi) is what switches
        // the mode off.
        connect(ConnectivityManager.TYPE_WIFI, TelephonyManager.NETWORK_TYPE_EDGE);
        assertFalse(ApplicationSettings.getInstance().isLowBandwidthMode());
    }
}
