/*
 * Holds the activity, the reservation retriever with its listener, the retriever provider and the
 * user service, the same retrieval set that ReservationDataPageController takes minus the form and
 * the trips launcher. It overrides no PageController event, so each event gets the default:
 * onUrlLoading returns false, leaving later controllers to answer, and the page callbacks do
 * nothing.
 */
package com.norbevia.android.presentation.web.presenter.page.controller;

import android.app.Activity;
import com.norbevia.android.logic.user.UserService;
import com.norbevia.android.presentation.reservation.list.retriever.ReservationRetriever;
import com.norbevia.android.presentation.reservation.list.retriever.listener.ReservationRetrieverListener;
import com.norbevia.android.ui.reservation.retriever.RetrieverProvider;

/**
 * The review screen's controller of its form pages, added after the page controllers that its
 * base builds.
 */
public class FormPageController implements PageController {

    private final Activity activity;
    private final ReservationRetriever reservationRetriever;
    private final ReservationRetrieverListener retrieverListener;
    private final RetrieverProvider retrieverProvider;
    private final UserService userService;

    public FormPageController(Activity activity, ReservationRetriever reservationRetriever, ReservationRetrieverListener retrieverListener, RetrieverProvider retrieverProvider, UserService userService) {
        this.activity = activity;
        this.reservationRetriever = reservationRetriever;
        this.retrieverListener = retrieverListener;
        this.retrieverProvider = retrieverProvider;
        this.userService = userService;
    }
}
