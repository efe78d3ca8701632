/*
 * Turns each answer of a reservation retrieval into one snapshot posted to a LiveData. The
 * constructor starts that retrieval on a retriever of its own. Each snapshot splits the lists by
 * check-in and check-out times against the moment the answer came. Every snapshot, after a result
 * or a failure, sets all three flags to true.
 */
package com.norbevia.android.presentation.homepage.presenter.reservations.data;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norbevia.android.logic.api.reservation.common.model.Reservation;
import com.norbevia.android.logic.api.reservation.list.model.form.ReservationFormResult;
import com.norbevia.android.logic.api.reservation.list.model.list.ReservationResult;
import com.norbevia.android.presentation.reservation.list.retriever.ReservationRetriever;
import com.norbevia.android.presentation.reservation.list.retriever.RetrieveMode;
import com.norbevia.android.presentation.reservation.list.retriever.listener.ReservationRetrieverListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Retrieves the user's reservations (cache, then the server) and gives each answer as a snapshot:
 * the stays checked in and not yet checked out are current, the other upcoming ones upcoming, the
 * completed ones past. Each answer asks the modules to load their services; a failed retrieval
 * gives empty loaded lists.
 */
public class ReservationEventSource implements ReservationRetrieverListener {

    private final MutableLiveData<ReservationsSnapshot> snapshots = new MutableLiveData<>();

    /**
     * The retriever is not kept in a field. Since LiveData keeps its last value, an observer added
     * after a snapshot was posted still receives the latest one.
     */
    public ReservationEventSource(FragmentActivity activity) {
        new ReservationRetriever(activity).retrieveWith(this, RetrieveMode.CACHE_AND_REMOTE);
    }

    public LiveData<ReservationsSnapshot> getSnapshots() {
        return snapshots;
    }

    @Override
    public void onLoadingStarted() {
    }

    @Override
    public void onReservationsRetrieved(ReservationResult result) {
        long now = System.currentTimeMillis();
        ArrayList<Reservation> current = new ArrayList<>();
        ArrayList<Reservation> upcoming = new ArrayList<>();
        if (result.getReservationUpcoming() != null) {
            for (Reservation reservation : result.getReservationUpcoming()) {
                // Only a stay with both dates set, checked in and not yet checked out, is current;
                // every other upcoming entry goes to upcoming, including one with a missing date
                // or a check-out already past. Example: check-in and check-out both yesterday
                // lands in upcoming here.
                if (reservation.getCheckInDate() != null && reservation.getCheckOutDate() != null
                        && reservation.getCheckInDate() <= now && reservation.getCheckOutDate() > now) {
                    current.add(reservation);
                } else {
                    upcoming.add(reservation);
                }
            }
        }
        List<Reservation> completed = result.getReservationCompleted();
        // The completed list is copied into a new ArrayList, so the snapshot does not share that
        // list with the result; a missing list becomes an empty one.
        ArrayList<Reservation> past = completed == null ? new ArrayList<>() : new ArrayList<>(completed);
        snapshots.postValue(new ReservationsSnapshot(current, upcoming, past, true, true, true));
    }

    @Override
    public void onRetrieveFailed(ReservationFormResult result) {
        // A failure gives empty lists that are still flagged loaded, so the modules stop waiting
        // and still load their services.
        snapshots.postValue(new ReservationsSnapshot(new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), true, true, true));
    }
}
