package com.norbevia.android.presentation.reservation.list.retriever;

import com.norbevia.android.logic.api.reservation.list.model.form.ReservationFormResult;
import com.norbevia.android.logic.api.reservation.list.model.list.ReservationResult;
import com.norbevia.android.presentation.common.presenter.base.activity.HcomBaseActivity;
import com.norbevia.android.presentation.reservation.list.retriever.listener.ReservationListener;
import com.norbevia.android.presentation.reservation.list.retriever.listener.ReservationRetrieverListener;
import com.norbevia.common.model.reservation.list.local.ReservationFormModel;

public class FoundReservationRetriever extends ReservationRetriever {

    public FoundReservationRetriever(HcomBaseActivity activity) {
        super(activity);
    }

    /**
     * Asks for the booking of the find-booking form (checked first, as every form): the listener
     * hears the reservations found, or the form's failed result.
     */
    public void findReservation(ReservationListener listener, ReservationFormModel form) {
        retrieve(new ReservationRetrieverListener() {
            @Override
            public void onLoadingStarted() {
            }

            @Override
            public void onReservationsRetrieved(ReservationResult result) {
                listener.onReservationFound(result);
            }

            @Override
            public void onRetrieveFailed(ReservationFormResult result) {
                listener.onFormResult(result);
            }
        }, form);
    }

    /**
     * A found reservation is kept (under the user key, the task's tag) only for a signed-out user.
     */
    @Override
    protected void storeResult(ReservationResult reservations, String hcomId) {
        if (isAnonymousUser(hcomId)) {
            super.storeResult(reservations, hcomId);
        }
    }

    private boolean isAnonymousUser(String hcomId) {
        // The literal is the receiver, so a null hcomId returns false instead of throwing.
        return "anonymous".equals(hcomId);
    }
}
