/*
 * Each static method assigns one dependency straight into a field of the given activity, with no
 * check, so those fields must be visible from this package. The caller chooses the order and
 * nothing here depends on it. The activity can use a field only after its injector has run.
 */
package com.norbevia.android.presentation.reservationdetails.main.router;

import com.norbevia.android.logic.network.NetworkConnectionStatus;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetailsService;
import com.norbevia.android.logic.speedtracking.SpeedTrackingReporter;
import com.norbevia.android.presentation.reservationdetails.main.ForceUpdateController;
import com.norbevia.android.presentation.reservationdetails.main.binder.ReservationDetailsViewBinder;
import com.norbevia.android.presentation.reservationdetails.main.error.ReservationDetailsPageErrorHandler;
import com.norbevia.android.presentation.reservationdetails.main.tracking.ConfirmationIdReporter;
import com.norbevia.android.presentation.reservationdetails.main.tracking.PropertyDetailsOmnitureDataHandler;
import com.norbevia.android.presentation.reservationdetails.main.util.ReservationDetailsAppIndexing;
import com.norbevia.android.presentation.reservationdetails.main.viewmodel.ReservationDetailsViewModel;
import com.norbevia.android.presentation.web.presenter.browser.WebPresenter;
import com.norbevia.android.tracking.screenload.ScreenLoadTracker;

/**
 * Sets the reservation details page's injected fields (the page's component calls it).
 */
public final class ReservationDetailsActivity_MembersInjector {

    /**
     * The private constructor allows no instances; the class only groups the static injectors.
     */
    private ReservationDetailsActivity_MembersInjector() {
    }

    /**
     * Any earlier value of the field is replaced, so injecting twice keeps the second instance.
     */
    public static void injectViewModel(ReservationDetailsActivity instance, ReservationDetailsViewModel viewModel) {
        instance.viewModel = viewModel;
    }

    /**
     * The binder draws nothing until its bind is called with the page's content. Storing it here
     * does not show anything.
     */
    public static void injectViewBinder(ReservationDetailsActivity instance, ReservationDetailsViewBinder viewBinder) {
        instance.viewBinder = viewBinder;
    }

    public static void injectForceUpdateController(ReservationDetailsActivity instance, ForceUpdateController forceUpdateController) {
        instance.forceUpdateController = forceUpdateController;
    }

    public static void injectConfirmationIdReporter(ReservationDetailsActivity instance, ConfirmationIdReporter confirmationIdReporter) {
        instance.confirmationIdReporter = confirmationIdReporter;
    }

    public static void injectAppIndexing(ReservationDetailsActivity instance, ReservationDetailsAppIndexing appIndexing) {
        instance.appIndexing = appIndexing;
    }

    public static void injectPropertyDetailsHandler(ReservationDetailsActivity instance, PropertyDetailsOmnitureDataHandler propertyDetailsHandler) {
        instance.propertyDetailsHandler = propertyDetailsHandler;
    }

    public static void injectReservationService(ReservationDetailsActivity instance, ReservationDetailsService reservationService) {
        instance.reservationService = reservationService;
    }

    public static void injectScreenLoadTracker(ReservationDetailsActivity instance, ScreenLoadTracker screenLoadTracker) {
        instance.screenLoadTracker = screenLoadTracker;
    }

    public static void injectScenarioTracker(ReservationDetailsActivity instance, SpeedTrackingReporter scenarioTracker) {
        instance.scenarioTracker = scenarioTracker;
    }

    public static void injectNetworkStatus(ReservationDetailsActivity instance, NetworkConnectionStatus networkStatus) {
        instance.networkStatus = networkStatus;
    }

    public static void injectPageErrorHandler(ReservationDetailsActivity instance, ReservationDetailsPageErrorHandler pageErrorHandler) {
        instance.pageErrorHandler = pageErrorHandler;
    }

    public static void injectWebPresenter(ReservationDetailsActivity instance, WebPresenter webPresenter) {
        instance.webPresenter = webPresenter;
    }
}
