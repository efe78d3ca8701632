package com.norbevia.android.util.marketing.advertising;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import timber.log.Timber;

/**
 * Hands out the client that reads the device's advertising id.
 */
public class AdvertisingIdProvider {

    /**
     * Reads the device's advertising id; null where it can't be read.
     */
    public interface Client {
        String getAdvertisingId(Context context);
    }

    private final Client client = new Client() {
        @Override
        public String getAdvertisingId(Context context) {
            // Google Play services' id. Its client blocks, and refuses the main thread: the
            // request parameters are built off it.
            try {
                return AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
            } catch (Exception e) {
                Timber.d(e, "No advertising id");
                return null;
            }
        }
    };

    public Client getClient() {
        return client;
    }
}
