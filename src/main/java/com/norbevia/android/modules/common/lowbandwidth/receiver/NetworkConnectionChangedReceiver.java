/*
 * Recomputes the app's low-bandwidth mode whenever the broadcast it is registered for arrives, and
 * only on non-tablet devices. Low bandwidth is set only when an active network exists, is not one
 * of the excluded types, and the telephony network type is one of the listed slow types. Every
 * other case means normal mode. The ApplicationSettings flag is written only when the result
 * differs from the stored value. Tablets never change the flag.
 */
package com.norbevia.android.modules.common.lowbandwidth.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.norbevia.android.settings.ApplicationSettings;
import com.norbevia.android.logging.Logger;
import com.norbevia.android.util.DeviceUtils;
import com.norbevia.android.common.util.ObjectUtils;

public class NetworkConnectionChangedReceiver extends BroadcastReceiver {

    private static final String TAG = NetworkConnectionChangedReceiver.class.getSimpleName();

    @Override
    public void onReceive(final Context context, final Intent intent) {

        if (!DeviceUtils.isTablet(context)) {
            final ApplicationSettings applicationSettings = ApplicationSettings.getInstance();

            final boolean wasLowBandwidth = applicationSettings.isLowBandwidthMode();
            // Starts false, so no active network, an excluded type or a missing TelephonyManager
            // all switch back to normal mode.
            boolean isLowBandwidth = false;

            final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

            if (ObjectUtils.isNotNull(networkInfo) && isMonitoredNetworkType(networkInfo.getType())) {
                final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager != null) {
                    // The mobile radio technology is read from TelephonyManager, not from
                    // NetworkInfo.
                    final int networkType = telephonyManager.getNetworkType();
                    isLowBandwidth = isLowBandwidthNetworkType(networkType);
                }
            }

            // Writing and logging only on a change avoids repeating the same setting on every
            // broadcast.
            if (wasLowBandwidth != isLowBandwidth) {
                Logger.log(TAG, "Entering " + (isLowBandwidth ? "low bandwidth" : "normal") + " mode");
                applicationSettings.setLowBandwidthMode(isLowBandwidth);
            }
        }
    }

    /**
     * An exclusion list: any type not named here, mobile included, goes on to the telephony check.
     */
    private boolean isMonitoredNetworkType(int networkType) {

        // Exclude bluetooth, ethernet, dummy, VPN and Wi-Fi networks
        return networkType != ConnectivityManager.TYPE_BLUETOOTH &&
                networkType != ConnectivityManager.TYPE_ETHERNET &&
                networkType != ConnectivityManager.TYPE_DUMMY &&
                networkType != ConnectivityManager.TYPE_VPN &&
                networkType != ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Only these five radio types count as low bandwidth. Any other value, such as LTE or UMTS,
     * returns false.
     */
    private boolean isLowBandwidthNetworkType(final int networkType) {
        return networkType == TelephonyManager.NETWORK_TYPE_GPRS
                || networkType == TelephonyManager.NETWORK_TYPE_EDGE
                || networkType == TelephonyManager.NETWORK_TYPE_CDMA
                || networkType == TelephonyManager.NETWORK_TYPE_1xRTT
                || networkType == TelephonyManager.NETWORK_TYPE_IDEN;
    }
}
