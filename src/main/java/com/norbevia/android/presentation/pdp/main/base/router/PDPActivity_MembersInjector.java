/*
 * Holds only static setters that write the page activity's package-private fields, grouped by
 * concern: view model, search, navigation, trackers, routers and state. It lives in the activity's
 * package because that field access needs it, and the private constructor keeps it from being
 * instantiated. Each call only overwrites its own fields, so the calls can run in any order.
 * Nothing checks the arguments, so a null passed in lands in its field as is.
 */
package com.norbevia.android.presentation.pdp.main.base.router;

import com.norbevia.android.logic.mvt.MvtConfig;
import com.norbevia.android.logic.network.NetworkConnectionStatus;
import com.norbevia.android.logic.omniture.reporter.OmnitureReporter;
import com.norbevia.android.logic.omniture.reporter.SearchResultTracker;
import com.norbevia.android.logic.search.form.history.SearchFormHistory;
import com.norbevia.android.logic.search.result.model.SearchParamDTO;
import com.norbevia.android.logic.speedtracking.SpeedTrackingReporter;
import com.norbevia.android.performance.PageLoadReporter;
import com.norbevia.android.presentation.pdp.main.base.viewmodel.PDPViewModel;
import com.norbevia.android.presentation.web.presenter.legal.WebPresenter;
import com.norbevia.android.ui.common.base.dialog.DialogHelper;
import com.norbevia.android.ui.common.location.LocationProvider;
import com.norbevia.android.feature.common.navigation.factory.ActionBuilder;
import com.norbevia.android.ui.common.share.web.WebPageController;
import com.norbevia.android.ui.pdp.card.PropertyDetailsComponentListener;
import com.norbevia.android.ui.pdp.card.hero.state.TripPlannerState;
import com.norbevia.android.ui.pdp.card.overview.tracking.HotelDetailsTracker;
import com.norbevia.android.ui.pdp.router.PdpDialogRouter;
import com.norbevia.android.ui.pdp.router.PdpScreenRouter;
import com.norbevia.android.ui.pdp.router.PdpSearchRouter;
import com.norbevia.android.ui.pdp.router.RoomsPageRouter;

import java.util.Set;

/**
 * Writes the page's package-private fields, as Dagger's generated injector does.
 */
public final class PDPActivity_MembersInjector {

    private PDPActivity_MembersInjector() {
    }

    /**
     * Stores the given listener set itself, not a copy, so later changes to that set reach the
     * page.
     */
    public static void injectViewModel(PDPActivity instance, PDPViewModel viewModel, Set<PropertyDetailsComponentListener> bindingListeners) {
        instance.viewModel = viewModel;
        instance.bindingListeners = bindingListeners;
    }

    /**
     * The search form history and the current search params are written together in one call.
     */
    public static void injectSearch(PDPActivity instance, SearchFormHistory searchFormHistory, SearchParamDTO searchParams) {
        instance.searchFormHistory = searchFormHistory;
        instance.searchParams = searchParams;
    }

    /**
     * The DialogHelper lands in navigator and the ActionBuilder in bookingNavigator; the share
     * controller and web presenter keep their own names.
     */
    public static void injectNavigation(PDPActivity instance, DialogHelper navigator, ActionBuilder bookingNavigator,
                                        WebPageController shareController, WebPresenter webPresenter) {
        instance.navigator = navigator;
        instance.bookingNavigator = bookingNavigator;
        instance.shareController = shareController;
        instance.webPresenter = webPresenter;
    }

    /**
     * Field names differ from the parameter types. The OmnitureReporter goes to
     * searchResultsTracker, the SearchResultTracker to resultsRouter, the SpeedTrackingReporter to
     * scenarioTracker, the PageLoadReporter to speedReporter, and the MvtConfig to etpTracker.
     */
    public static void injectTrackers(PDPActivity instance, OmnitureReporter searchResultsTracker, SearchResultTracker resultsRouter,
                                      HotelDetailsTracker hotelDetailsTracker, SpeedTrackingReporter scenarioTracker,
                                      PageLoadReporter speedReporter, MvtConfig etpTracker) {
        instance.searchResultsTracker = searchResultsTracker;
        instance.resultsRouter = resultsRouter;
        instance.hotelDetailsTracker = hotelDetailsTracker;
        instance.scenarioTracker = scenarioTracker;
        instance.speedReporter = speedReporter;
        instance.etpTracker = etpTracker;
    }

    public static void injectRouters(PDPActivity instance, PdpScreenRouter pdpRouter, PdpDialogRouter dialogRouter,
                                     RoomsPageRouter roomsRouter, PdpSearchRouter searchRouter, LocationProvider locationProvider) {
        instance.pdpRouter = pdpRouter;
        instance.dialogRouter = dialogRouter;
        // The RoomsPageRouter is written to the shareRouter field, so code that reads shareRouter
        // gets this router.
        instance.shareRouter = roomsRouter;
        instance.searchRouter = searchRouter;
        instance.locationProvider = locationProvider;
    }

    /**
     * The trip planner state and the network status are set together by this one call.
     */
    public static void injectState(PDPActivity instance, TripPlannerState tripPlannerState, NetworkConnectionStatus networkStatus) {
        instance.tripPlannerState = tripPlannerState;
        instance.networkStatus = networkStatus;
    }
}
