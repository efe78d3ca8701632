/*
 * Pairs the screen's activity with its reservation details retriever, both passed to the
 * constructor and held in final fields. RetrieverProvider declares no methods, so this pairing is
 * all the class carries.
 */
package com.norbevia.android.ui.reservation.retriever;

import android.app.Activity;

import com.norbevia.android.presentation.reservation.details.retriever.ReservationDetailsRetriever;

/**
 * The screen's reservation details retriever, for the embedded browser's reservation controllers.
 */
public class DetailsRetrieverProvider implements RetrieverProvider {

    private final Activity activity;
    private final ReservationDetailsRetriever detailsRetriever;

    public DetailsRetrieverProvider(Activity activity, ReservationDetailsRetriever detailsRetriever) {
        this.activity = activity;
        this.detailsRetriever = detailsRetriever;
    }
}
