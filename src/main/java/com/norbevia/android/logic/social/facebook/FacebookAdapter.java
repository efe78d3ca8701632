package com.norbevia.android.logic.social.facebook;

import android.content.Context;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;

/**
 * Hands the app's settings to the Facebook SDK before it is initialized.
 */
public class FacebookAdapter {

    public void setAutoInitEnabled(boolean enabled) {
        FacebookSdk.setAutoInitEnabled(enabled);
    }

    /**
     * The SDK logs the given behaviours only in its debug mode, which this turns on.
     */
    public void setLoggingBehaviors(LoggingBehavior... behaviors) {
        FacebookSdk.setIsDebugEnabled(true);
        for (LoggingBehavior behavior : behaviors) {
            FacebookSdk.addLoggingBehavior(behavior);
        }
    }

    /**
     * The SDK reads the device's advertiser id itself; the manifest keeps that off, and the
     * user's id, handed here when the user allows it, turns it on.
     */
    public void setAdvertiserId(String advertiserId) {
        FacebookSdk.setAdvertiserIDCollectionEnabled(true);
    }

    public void setAppId(String appId) {
        FacebookSdk.setApplicationId(appId);
    }

    @SuppressWarnings("deprecation")
    public void sdkInitialize(Context context) {
        FacebookSdk.sdkInitialize(context.getApplicationContext());
    }
}
