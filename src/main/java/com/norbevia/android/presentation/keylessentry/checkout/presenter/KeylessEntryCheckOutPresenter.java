package com.norbevia.android.presentation.keylessentry.checkout.presenter;

import android.arch.lifecycle.LiveData;

import com.norbevia.android.presentation.keylessentry.checkout.model.KeylessEntryCheckOutModel;
import com.norbevia.android.presentation.keylessentry.checkout.router.KeylessEntryCheckOutView;

/**
 * Bound to the check-out screen: it shows where the model's check-out stands, and once the stay
 * is checked out asks the view for the reservation's survey.
 */
public class KeylessEntryCheckOutPresenter {

    private final KeylessEntryCheckOutModel model;

    public KeylessEntryCheckOutPresenter(KeylessEntryCheckOutModel model, KeylessEntryCheckOutView view) {
        this.model = model;
        model.getStatus().observeForever(status -> {
            if (status == KeylessEntryCheckOutModel.Status.SUCCESS) {
                view.requestSurvey(model.getReservationId());
            }
        });
    }

    public LiveData<KeylessEntryCheckOutModel.Status> getStatus() {
        return model.getStatus();
    }
}
