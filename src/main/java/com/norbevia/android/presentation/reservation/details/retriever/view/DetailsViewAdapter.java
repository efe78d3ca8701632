package com.norbevia.android.presentation.reservation.details.retriever.view;

/**
 * Passes a hotel's details to the reservation details view.
 */
public class DetailsViewAdapter {

    private final ReservationDetailsView view;

    public DetailsViewAdapter(ReservationDetailsView view) {
        this.view = view;
    }
}
