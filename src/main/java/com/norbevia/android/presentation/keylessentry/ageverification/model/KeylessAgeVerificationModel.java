/*
 * Loads the reservation's payment information for the age-verification screen and sends entered
 * details to the keyless gateway. Loading starts in the constructor, so creating the model already
 * fires the request. Results reach observers through a LiveData that changes only when the payment
 * information differs from what it already holds. submit uses the same reservation id and the
 * session's current user.
 */
package com.norbevia.android.presentation.keylessentry.ageverification.model;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.norbevia.android.util.ValidationUtils;
import com.norbevia.android.logic.api.reservation.details.model.remote.ReservationDetailsResultContainer;
import com.norbevia.android.logic.api.reservation.details.model.remote.model.PaymentInformation;
import com.norbevia.android.logic.api.reservation.details.model.remote.model.ReservationDetails;
import com.norbevia.android.logic.data.reservation.details.remote.ReservationDetailsRepository;
import com.norbevia.android.logic.keylessentry.KeylessAdditionalReservationParams;
import com.norbevia.android.logic.keylessentry.KeylessEntryGateway;
import com.norbevia.android.logic.user.UserSession;
import com.norbevia.android.presentation.common.model.BaseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

public class KeylessAgeVerificationModel extends BaseModel {

    private final String reservationId;
    private final KeylessEntryGateway keylessService;
    private final UserSession userSession;

    /**
     * Empty until the first valid reservation arrives; hasPaymentInfoChanged compares against it
     * to skip repeats.
     */
    private MutableLiveData<PaymentInformation> paymentInfoLiveData = new MutableLiveData<>();

    public KeylessAgeVerificationModel(KeylessEntryGateway keylessService, UserSession userSession, String reservationId, ReservationDetailsRepository reservationDetailsRepository) {
        this.keylessService = keylessService;
        this.userSession = userSession;
        this.reservationId = reservationId;
        // Runs last, after every field is set, because the load uses reservationId.
        loadReservation(reservationDetailsRepository);
    }

    public LiveData<PaymentInformation> getPaymentInfo() {
        return paymentInfoLiveData;
    }

    public void submit(KeylessAdditionalReservationParams params) {
        // Nothing is returned or observed here, so this model does not track the outcome of the
        // call.
        keylessService.addDetails(userSession.getUser(), reservationId, params);
    }

    private void loadReservation(ReservationDetailsRepository reservationDetailsRepository) {
        // Every result the repository emits goes through onReservationLoaded. The repository asks
        // the server on the calling thread, so it is asked off the main thread; a failed request
        // leaves the card empty.
        addDisposables(reservationDetailsRepository.getReservationDetails(reservationId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onReservationLoaded, error -> Timber.w(error, "Reservation details not loaded")));
    }

    private void onReservationLoaded(ReservationDetailsResultContainer reservationDetailsContainer) {
        ReservationDetails reservationDetails = reservationDetailsContainer.getReservationDetails();
        if (hasPaymentInfoChanged(reservationDetails)) {
            // setValue must run on the main thread, which the observeOn in loadReservation
            // provides.
            paymentInfoLiveData.setValue(reservationDetails.getPaymentInformation());
        }
    }

    private boolean hasPaymentInfoChanged(ReservationDetails reservationDetails) {
        // isValid is checked first, so getPaymentInformation is never called on rejected details.
        // On the first valid result the stored value is null, so equals returns false and the
        // value is published. If the repository later emits equal payment information, equals
        // returns true and observers are not notified a second time.
        return ValidationUtils.isValid(reservationDetails) && !reservationDetails.getPaymentInformation().equals(paymentInfoLiveData.getValue());
    }
}
