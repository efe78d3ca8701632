// Stand-in for the Button merchant SDK (com.rallelio.merchant), which can't be had here.
// Button's attribution servers can't be reached: configure only keeps the app id, and no
// attribution token is ever received, and no post-install link is ever found.
package com.rallelio.merchant;

import android.content.Context;
import android.content.Intent;

public final class ButtonMerchant {

    private static String applicationId;

    private ButtonMerchant() {
    }

    /**
     * Sets the app up with its Button app id.
     *
     * @throws IllegalArgumentException when the context is null or the app id is empty
     */
    public static synchronized void configure(Context context, String applicationId) {
        if (context == null) {
            throw new IllegalArgumentException("context must not be null");
        }
        if (applicationId == null || applicationId.trim().isEmpty()) {
            throw new IllegalArgumentException("Button app id must not be empty");
        }
        ButtonMerchant.applicationId = applicationId;
    }

    /** The app id given to configure, or null before it. */
    public static synchronized String getApplicationId() {
        return applicationId;
    }

    /**
     * Answers whether Button holds a link that waited for the app's install: never here, so the
     * listener hears no intent and no error.
     */
    public static void handlePostInstallIntent(Context context, PostInstallIntentListener listener) {
        listener.onResult(null, null);
    }

    /** Hears the result of handlePostInstallIntent. */
    public interface PostInstallIntentListener {
        void onResult(Intent intent, Throwable throwable);
    }
}
