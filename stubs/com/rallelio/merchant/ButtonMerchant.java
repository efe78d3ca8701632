// Stand-in for the Button merchant SDK (com.rallelio.merchant), which can't be had here.
// Button's attribution servers can't be reached: configure only keeps the app id, and no
// attribution token is ever received.
package com.rallelio.merchant;

import android.content.Context;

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
}
