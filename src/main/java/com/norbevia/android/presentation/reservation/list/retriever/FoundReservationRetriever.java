package com.norbevia.android.presentation.reservation.list.retriever;

import com.norbevia.android.logic.api.reservation.list.model.list.ReservationResult;
import com.norbevia.android.presentation.common.presenter.base.activity.HcomBaseActivity;

public class FoundReservationRetriever extends ReservationRetriever {

    public FoundReservationRetriever(HcomBaseActivity activity) {
        super(activity);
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
