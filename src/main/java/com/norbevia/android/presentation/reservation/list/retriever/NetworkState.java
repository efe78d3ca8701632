package com.norbevia.android.presentation.reservation.list.retriever;

import com.norbevia.android.presentation.reservation.list.retriever.l.ReservationStore;

/**
 * The state of a screen's reservation retrieval: its retriever and the store it fills. No file of
 * the tree names a call on it.
 */
public class NetworkState {

    private final ReservationRetriever retriever;
    private final ReservationStore store;

    public NetworkState(ReservationRetriever retriever, ReservationStore store) {
        this.retriever = retriever;
        this.store = store;
    }
}
