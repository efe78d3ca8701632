/*
 * Copies a tracker, navigator, view model and dialog launcher into the details activity's fields
 * in one static call.
 */
package com.norbevia.android.presentation.keylessentry.additionaldetails.router;

import com.norbevia.android.logic.omniture.tracking.OmnitureTracker;
import com.norbevia.android.presentation.common.navigation.navigator.Navigator;
import com.norbevia.android.presentation.common.presenter.dialog.DialogLauncher;
import com.norbevia.android.presentation.keylessentry.additionaldetails.viewmodel.KeylessAdditionalDetailsViewModel;

/**
 * Sets the guest's details screen's injected fields from outside its package.
 */
public final class KeylessAdditionalDetailsActivity_MembersInjector {

    /**
     * The private constructor leaves only the static call to use.
     */
    private KeylessAdditionalDetailsActivity_MembersInjector() {
    }

    /**
     * The tracker goes to tracker2, the navigator to navigator3 and the dialog launcher to
     * dialogPresenter2, which are different fields from the tracker, navigator2 and
     * dialogPresenter that the base injector sets.
     */
    public static void injectMembers(KeylessAdditionalDetailsActivity instance, OmnitureTracker tracker, Navigator navigator,
            KeylessAdditionalDetailsViewModel viewModel, DialogLauncher dialogPresenter) {
        instance.tracker2 = tracker;
        instance.navigator3 = navigator;
        instance.viewModel = viewModel;
        instance.dialogPresenter2 = dialogPresenter;
    }
}
