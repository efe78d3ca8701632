/*
 * Fills the check-in-now activity's presenter, navigator, dialog launcher and tracker fields with
 * one static setter each; each setter touches nothing else, so they can run in any order.
 */
package com.norbevia.android.presentation.keylessentry.nonhcom.checkinnow.router;

import com.norbevia.android.logic.omniture.tracking.OmnitureTracker;
import com.norbevia.android.presentation.common.navigation.navigator.Navigator;
import com.norbevia.android.presentation.common.presenter.dialog.DialogLauncher;
import com.norbevia.android.presentation.keylessentry.nonhcom.checkinnow.presenter.KeylessEntryCheckInNowPresenter;

/**
 * Sets the check-in-now screen's injected fields from outside its package.
 */
public final class KeylessEntryCheckInNowActivity_MembersInjector {

    /**
     * The private constructor leaves only the static setters to use.
     */
    private KeylessEntryCheckInNowActivity_MembersInjector() {
    }

    public static void injectPresenter(KeylessEntryCheckInNowActivity instance, KeylessEntryCheckInNowPresenter presenter) {
        instance.presenter = presenter;
    }

    /**
     * The navigator goes into navigator4, the field this setter is named after.
     */
    public static void injectNavigator4(KeylessEntryCheckInNowActivity instance, Navigator navigator) {
        instance.navigator4 = navigator;
    }

    public static void injectDialogs(KeylessEntryCheckInNowActivity instance, DialogLauncher dialogs) {
        instance.dialogs = dialogs;
    }

    public static void injectOmnitureTracker(KeylessEntryCheckInNowActivity instance, OmnitureTracker omnitureTracker) {
        instance.omnitureTracker = omnitureTracker;
    }
}
