/*
 * Drives the keyless check-in and key fetch for a stored reservation and exposes progress as a
 * KeyState LiveData. The constructor registers the model with the gateway and starts a request at
 * once. The gateway hands back a KeylessEntry through accept, which processes it with the
 * reservation params and reports through this class's callback methods. Each callback maps to one
 * state. Success and key failures are also tracked, along with whether params were built.
 */
package com.norbevia.android.presentation.keylessentry.checkin.model;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.norbevia.android.util.ValidationUtils;
import com.norbevia.android.logic.keylessentry.KeylessAdditionalReservationParams;
import com.norbevia.android.logic.keylessentry.KeylessEntry;
import com.norbevia.android.logic.keylessentry.KeylessEntryGateway;
import com.norbevia.android.logic.keylessentry.KeylessEntryRequest;
import com.norbevia.android.logic.omniture.tracking.OmnitureTracker;
import com.norbevia.android.logic.user.UserSession;
import com.norbevia.android.presentation.common.model.BaseModel;

public class KeylessEntryCheckInModelImpl extends BaseModel implements KeylessEntryGateway.KeylessEntryListener, KeylessEntry.KeylessEntryCallback, KeylessEntryCheckInModel {

    private final KeylessEntryGateway keylessService;

    private final KeylessEntryRequest reservationStore;

    private final UserSession userSession;

    private final OmnitureTracker tracker;

    /**
     * Null until accept sees a valid reservation. After that it keeps its last value across
     * later callbacks.
     */
    private KeylessAdditionalReservationParams keyState;

    private MutableLiveData<KeyState> stateLiveData = new MutableLiveData<>();

    public KeylessEntryCheckInModelImpl(KeylessEntryGateway keylessService,
                                        KeylessEntryRequest reservationStore,
                                        UserSession userSession,
                                        OmnitureTracker tracker) {
        this.keylessService = keylessService;
        this.reservationStore = reservationStore;
        this.userSession = userSession;
        this.tracker = tracker;

        // Registered before requestCheckIn so the model is already a listener when the first
        // request goes out.
        keylessService.addListener(this);

        requestCheckIn();
    }

    @Override
    public void requestCheckIn() {
        // CHECKING_IN is set before the request so it cannot overwrite a state that a callback
        // sets afterwards. Because setValue is used, this method and every callback must run on
        // the main thread.
        stateLiveData.setValue(KeyState.CHECKING_IN);
        keylessService.request(reservationStore);
    }

    @Override
    public void accept(KeylessEntry keylessEntry) {
        if (keylessService.isValid(reservationStore.getReservationId())) {
            // Rebuilt on each accept while the reservation id is valid; otherwise the previous
            // params, possibly null, go to process.
            keyState = keylessService.createParams(userSession.getUser(), reservationStore.getDetails());
        }
        keylessEntry.process(this, keyState);
    }

    @Override
    public void onCheckInError() {
        stateLiveData.setValue(KeyState.ERROR_TRY_AGAIN);
    }

    @Override
    public void onFetchingKey() {
        stateLiveData.setValue(KeyState.FETCHING_KEY);
    }

    @Override
    public void onCheckInSuccess() {
        tracker.trackKeyResult(hasKey());
        stateLiveData.setValue(KeyState.SUCCESS);
    }

    @Override
    public void onKeyFailed(ErrorType errorType) {
        // Only ERROR_RETRY_NEEDED leads to the retryable state; any other error type, including
        // null, ends in ERROR.
        if (errorType == ErrorType.ERROR_RETRY_NEEDED) {
            tracker.trackError("Temporary problem, retry is possible", hasKey());
            stateLiveData.setValue(KeyState.ERROR_TRY_AGAIN);
        } else {
            tracker.trackError("It is unsolvable problem, receptionist needed", hasKey());
            stateLiveData.setValue(KeyState.ERROR);
        }
    }

    @Override
    public LiveData<KeyState> getStateLiveData() {
        return stateLiveData;
    }

    private boolean hasKey() {
        // True once accept has built params and stays true, because keyState is never cleared.
        return ValidationUtils.isValid(keyState);
    }

}
