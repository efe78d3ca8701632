/*
 * Sets the navigator, tracker and dialog launcher of a details step activity in one static call.
 */
package com.norbevia.android.presentation.keylessentry.additionaldetails.router;

import com.norbevia.android.logic.omniture.tracking.OmnitureTracker;
import com.norbevia.android.presentation.common.navigation.navigator.Navigator;
import com.norbevia.android.presentation.common.presenter.dialog.DialogLauncher;

/**
 * Sets the keyless details steps' shared injected fields from outside their package.
 */
public final class KeylessAdditionalDetailsBaseActivity_MembersInjector {

    private KeylessAdditionalDetailsBaseActivity_MembersInjector() {
    }

    /**
     * The navigator comes before the tracker here, which is the reverse of the details injector's
     * order; the values go to navigator2, tracker and dialogPresenter.
     */
    public static void injectMembers(KeylessAdditionalDetailsBaseActivity instance, Navigator navigator, OmnitureTracker tracker,
            DialogLauncher dialogPresenter) {
        instance.navigator2 = navigator;
        instance.tracker = tracker;
        instance.dialogPresenter = dialogPresenter;
    }
}
