/*
 * Holds the activity, the reservation retrieval parts (retriever, its listener and the provider),
 * a reservation form model, the trips list launcher and the user service. Its fields are those of
 * FormPageController and TripsPageController together, plus the form. It overrides no event, so
 * the interface defaults answer each page event and it never takes an address.
 */
package com.norbevia.android.presentation.web.presenter.page.controller;

import android.app.Activity;
import com.norbevia.android.logic.user.UserService;
import com.norbevia.android.presentation.reservation.list.retriever.ReservationRetriever;
import com.norbevia.android.presentation.reservation.list.retriever.listener.ReservationRetrieverListener;
import com.norbevia.android.presentation.trips.list.launcher.TripsListLauncher;
import com.norbevia.android.ui.reservation.retriever.RetrieverProvider;
import com.norbevia.common.model.reservation.list.local.ReservationFormModel;

/**
 * The embedded browser's controller of the pages that take a reservation's data.
 */
public class ReservationDataPageController implements PageController {

    private final Activity activity;
    private final ReservationRetrieverListener retrieverListener;
    /**
     * The one field that no other controller here holds: the reservation form model passed in at
     * construction.
     */
    private final ReservationFormModel reservationForm;
    private final RetrieverProvider retrieverProvider;
    private final ReservationRetriever reservationRetriever;
    private final TripsListLauncher tripsListLauncher;
    private final UserService userService;

    public ReservationDataPageController(Activity activity, ReservationRetrieverListener retrieverListener, ReservationFormModel reservationForm, RetrieverProvider retrieverProvider, ReservationRetriever reservationRetriever, TripsListLauncher tripsListLauncher, UserService userService) {
        this.activity = activity;
        this.retrieverListener = retrieverListener;
        this.reservationForm = reservationForm;
        this.retrieverProvider = retrieverProvider;
        this.reservationRetriever = reservationRetriever;
        this.tripsListLauncher = tripsListLauncher;
        this.userService = userService;
    }
}
