/*
 * Gives the mobile key activity its presenter and the system Vibrator through two independent
 * static setters.
 */
package com.norbevia.android.presentation.keylessentry.mobilekey.router;

import android.os.Vibrator;

import com.norbevia.android.presentation.keylessentry.mobilekey.presenter.KeylessEntryMobileKeyPresenter;

/**
 * Sets the mobile key screen's injected fields from outside its package.
 */
public final class KeylessEntryMobileKeyActivity_MembersInjector {

    private KeylessEntryMobileKeyActivity_MembersInjector() {
    }

    public static void injectPresenter(KeylessEntryMobileKeyActivity instance, KeylessEntryMobileKeyPresenter presenter) {
        instance.presenter = presenter;
    }

    /**
     * The caller supplies the vibrator; this class does not look it up.
     */
    public static void injectVibrator(KeylessEntryMobileKeyActivity instance, Vibrator vibrator) {
        instance.vibrator = vibrator;
    }
}
