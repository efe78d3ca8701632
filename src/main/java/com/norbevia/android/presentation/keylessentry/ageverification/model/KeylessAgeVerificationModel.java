package com.norbevia.android.presentation.keylessentry.ageverification.model;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.l;

import com.norbevia.android.util.ValidationUtils;
import com.norbevia.android.logic.api.reservation.details.repository.ReservationDetailsRepository;
import com.norbevia.android.logic.api.reservation.details.model.remote.ReservationDetailsResultContainer;
import com.norbevia.android.logic.api.reservation.details.model.remote.model.PaymentInformation;
import com.norbevia.android.logic.api.reservation.details.model.remote.model.ReservationDetails;
import com.norbevia.android.logic.keylessentry.KeylessAdditionalReservationParams;
import com.norbevia.android.logic.keylessentry.KeylessEntryGateway;
import com.norbevia.android.logic.user.UserSession;
import com.norbevia.android.presentation.common.model.BaseModel;

/**
 * Loads the reservation's payment info for observers and submits added details for the same
 * reservation.
 */
public class KeylessAgeVerificationModel extends BaseModel {

    private final String reservationId;
    private final KeylessEntryGateway keylessService;
    private final UserSession userSession;

    private l<PaymentInformation> paymentInfoLiveData = new l<>();

    public KeylessAgeVerificationModel(KeylessEntryGateway keylessService, UserSession userSession, String reservationId, ReservationDetailsRepository reservationDetailsRepository) {
        this.keylessService = keylessService;
        this.userSession = userSession;
        this.reservationId = reservationId;
        // Loading starts in the constructor, so reservationId must be assigned before this call.
        loadReservation(reservationDetailsRepository);
    }

    public LiveData<PaymentInformation> getPaymentInfo() {
        return paymentInfoLiveData;
    }

    public void submit(KeylessAdditionalReservationParams params) {
        // The user token is read on every submit, not captured at construction.
        keylessService.addDetails(userSession.getUserToken(), reservationId, params);
    }

    private void loadReservation(ReservationDetailsRepository reservationDetailsRepository) {
        // Every result the repository emits goes through onReservationLoaded.
        reservationDetailsRepository.getReservationDetails(reservationId)
                .subscribe(this::onReservationLoaded);
    }

    private void onReservationLoaded(ReservationDetailsResultContainer reservationDetailsContainer) {
        ReservationDetails reservationDetails = reservationDetailsContainer.getReservationDetails();
        // Payment info is published only when it differs from the current value, so repeated
        // identical emissions don't notify observers again.
        if (hasPaymentInfoChanged(reservationDetails)) {
            paymentInfoLiveData.b(reservationDetails.getPaymentInformation());
        }
    }

    private boolean hasPaymentInfoChanged(ReservationDetails reservationDetails) {
        // The validity check short-circuits, so getPaymentInformation is never called on rejected
        // details. It must not return null, because equals is called on it.
        return ValidationUtils.isValid(reservationDetails) && !reservationDetails.getPaymentInformation().equals(paymentInfoLiveData.a());
    }
}
