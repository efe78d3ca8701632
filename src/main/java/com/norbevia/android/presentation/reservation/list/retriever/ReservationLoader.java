package com.norbevia.android.presentation.reservation.list.retriever;

import com.norbevia.android.presentation.reservation.list.retriever.mapper.ReservationMapper;

/**
 * Loads the reservations through its retriever and maps them; the booking screen's result handler
 * is given one.
 */
public class ReservationLoader {

    private final ReservationRetriever retriever;
    private final ReservationMapper mapper;

    public ReservationLoader(ReservationRetriever retriever, ReservationMapper mapper) {
        this.retriever = retriever;
        this.mapper = mapper;
    }
}
