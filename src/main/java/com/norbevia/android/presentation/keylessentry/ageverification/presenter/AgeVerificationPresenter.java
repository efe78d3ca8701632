package com.norbevia.android.presentation.keylessentry.ageverification.presenter;

import com.norbevia.android.logic.keylessentry.KeylessAdditionalReservationParams;
import com.norbevia.android.presentation.keylessentry.ageverification.model.KeylessAgeVerificationModel;
import com.norbevia.android.presentation.keylessentry.ageverification.router.AgeVerificationView;

/**
 * Bound to the age verification page: "why this card" explains the card; continue adds the
 * guest's details to the reservation and leads on to the next step.
 */
public class AgeVerificationPresenter {

    private final KeylessAgeVerificationModel model;
    private final AgeVerificationView view;
    private final KeylessAdditionalReservationParams params;

    public AgeVerificationPresenter(KeylessAgeVerificationModel model, AgeVerificationView view, KeylessAdditionalReservationParams params) {
        this.model = model;
        this.view = view;
        this.params = params;
    }

    public void onWhyUseCardClicked() {
        view.showWhyUseCardDialog();
    }

    public void onContinueClicked() {
        model.submit(params);
        view.onContinue();
    }
}
