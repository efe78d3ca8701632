package com.norbevia.android.presentation.homepage.modules.reservations.loader;

import androidx.fragment.app.FragmentActivity;

import com.norbevia.android.logic.api.reservation.common.model.Reservation;
import com.norbevia.android.logic.api.reservation.details.model.remote.ReservationDetailsResultContainer;
import com.norbevia.android.logic.api.reservation.details.model.remote.model.ReservationDetails;
import com.norbevia.android.presentation.reservation.details.retriever.ReservationDetailsRetriever;
import com.norbevia.android.presentation.reservation.details.retriever.view.ReservationDetailsView;

/**
 * Loads one reservation's details for a home screen module through the details retriever (the
 * stored details first, else the server) and tells the module what came: the details, or that
 * they failed (an error, or an answer without details). Answers that come once the screen is
 * closing are dropped.
 */
public class ReservationDetailsLoader implements ReservationDetailsView {

    public interface Callback {

        void onReservationDetailsLoaded(ReservationDetails details);

        void onReservationDetailsFailed();
    }

    private final FragmentActivity activity;
    private final Callback callback;
    private final ReservationDetailsRetriever retriever;

    public ReservationDetailsLoader(FragmentActivity activity, Callback callback, ReservationDetailsRetriever retriever) {
        this.activity = activity;
        this.callback = callback;
        this.retriever = retriever;
    }

    /**
     * Asks the server at once when forceRemote is set; otherwise the stored details come first.
     */
    public void load(boolean forceRemote, Reservation reservation) {
        retriever.setView(this);
        if (forceRemote) {
            retriever.retrieveReservation(reservation::getConfirmationId);
        } else {
            retriever.checkReservations(reservation::getConfirmationId);
        }
    }

    @Override
    public void showErrorDialog(Throwable exception, String header, String message) {
        if (!activity.isFinishing()) {
            callback.onReservationDetailsFailed();
        }
    }

    @Override
    public void showReservationDetails(ReservationDetailsResultContainer result) {
        if (activity.isFinishing()) {
            return;
        }
        if (result.getReservationDetails() != null) {
            callback.onReservationDetailsLoaded(result.getReservationDetails());
        } else {
            callback.onReservationDetailsFailed();
        }
    }
}
