package com.norbevia.android.presentation.keylessentry.ageverification.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Transformations;

import com.norbevia.android.logic.api.reservation.details.model.remote.model.PaymentInformation;
import com.norbevia.android.presentation.keylessentry.ageverification.model.KeylessAgeVerificationModel;

/**
 * Bound to the age verification card: the name on the booking's card, the card's type and its
 * (masked) number, once the booking's payment is loaded.
 */
public class AgeVerificationViewModel {

    private final KeylessAgeVerificationModel model;

    public AgeVerificationViewModel(KeylessAgeVerificationModel model) {
        this.model = model;
    }

    public LiveData<String> getCardHolder() {
        return Transformations.map(model.getPaymentInfo(),
                info -> info.getFirstNameOnCard() + " " + info.getLastNameOnCard());
    }

    public LiveData<String> getCardType() {
        return Transformations.map(model.getPaymentInfo(), PaymentInformation::getCreditCardType);
    }

    public LiveData<String> getCardNumber() {
        return Transformations.map(model.getPaymentInfo(), PaymentInformation::getCreditCardNumber);
    }
}
