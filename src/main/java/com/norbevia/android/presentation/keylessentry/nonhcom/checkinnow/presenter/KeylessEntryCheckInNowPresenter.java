package com.norbevia.android.presentation.keylessentry.nonhcom.checkinnow.presenter;

import com.norbevia.android.presentation.keylessentry.nonhcom.checkinnow.router.KeylessEntryCheckInNowView;
import com.norbevia.android.presentation.keylessentry.nonhcom.model.KeylessEntryNonHcomModel;

/**
 * Bound to the check-in-now screen: checking in asks the keyless entry service for the booking's
 * key when the service knows the hotel's entry (else check-in is not available); a key that is
 * good takes the guest home, where it shows; one that is not shows the check-in error.
 */
public class KeylessEntryCheckInNowPresenter {

    private final KeylessEntryNonHcomModel model;
    private final KeylessEntryCheckInNowView view;

    public KeylessEntryCheckInNowPresenter(KeylessEntryNonHcomModel model, KeylessEntryCheckInNowView view) {
        this.model = model;
        this.view = view;
        model.getEntryData().observeForever(entry -> {
            view.hideProgress();
            view.navigateToHome();
        });
        model.getExpiredSignal().observeForever(expired -> {
            view.hideProgress();
            view.showCheckInError();
        });
    }

    public String getEntryName() {
        return model.getEntryName();
    }

    public void onCheckInNow() {
        view.dismissDialogs();
        if (!model.isRegistered()) {
            view.showNotAvailable();
            return;
        }
        view.showProgress();
        model.submitEntry();
    }
}
