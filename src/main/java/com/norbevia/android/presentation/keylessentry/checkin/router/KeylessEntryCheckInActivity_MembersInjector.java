package com.norbevia.android.presentation.keylessentry.checkin.router;

import com.norbevia.android.presentation.keylessentry.checkin.presenter.KeylessEntryCheckInPresenter;

/**
 * Sets the keyless check-in screen's injected fields from outside its package.
 */
public final class KeylessEntryCheckInActivity_MembersInjector {

    private KeylessEntryCheckInActivity_MembersInjector() {
    }

    public static void injectPresenter(KeylessEntryCheckInActivity instance, KeylessEntryCheckInPresenter presenter) {
        instance.presenter = presenter;
    }
}
