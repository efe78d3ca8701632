/*
 * Backs the slim reservation module with the latest state from its model. It starts with a default
 * state and, in the constructor, observes the model's state with the home page router as the
 * owner. Each update stores the state, reports loading, shows or hides the module, takes the
 * current reservation from the model, and calls notifyChange so bound views refresh.
 * openReservation forwards that reservation to the router.
 */
package com.norbevia.android.presentation.homepage.modules.reservations.slim.viewmodel;

import androidx.lifecycle.DefaultLifecycleObserver;

import com.norbevia.android.aspect.hp.HomePageModulesOmnitureAspect;
import com.norbevia.android.logic.api.reservation.common.model.Reservation;
import com.norbevia.android.presentation.homepage.modules.common.presenter.HomePageModuleViewModel;
import com.norbevia.android.presentation.homepage.modules.reservations.slim.model.SlimReservationModel;
import com.norbevia.android.presentation.homepage.modules.reservations.slim.router.SlimReservationRouter;
import com.norbevia.android.presentation.homepage.presenter.HomePageRouter;
import com.norbevia.android.ui.homepage.modules.ModuleType;

public final class SlimReservationViewModel extends HomePageModuleViewModel implements DefaultLifecycleObserver {
    private final SlimReservationRouter router;
    private final SlimReservationModel model;
    private SlimReservationState state;
    private Reservation reservation;

    public SlimReservationViewModel(HomePageRouter homePageRouter, SlimReservationRouter router, SlimReservationModel model) {
        super(homePageRouter);
        this.router = router;
        this.model = model;
        // Held until the first model update arrives, so getState never returns null.
        this.state = new SlimReservationState(false, false, 0, "");
        // Observation starts as soon as the view model is constructed, so there is no separate
        // start call.
        model.getState().observe(homePageRouter, newState -> onStateChanged(newState));
    }

    private final void onStateChanged(SlimReservationState state) {
        this.state = state;
        if (state.isLoaded()) {
            this.notifyModuleLoaded(ModuleType.SLIM_RESERVATION.toString());
        }
        if (state.isVisible()) {
            this.show();
        } else {
            this.hide();
        }
        // The reservation is read from the model on every update and may become null, which
        // disables openReservation.
        this.reservation = this.model.getReservation();
        // Calls notifyChange so that bindings re-read getState after a new state arrives.
        this.notifyChange();
    }

    @Override
    public void onHidden() {
        HomePageModulesOmnitureAspect.aspectOf().reportOnDiscardSlimReservationModule();
    }

    @Override
    public void onShown() {
        HomePageModulesOmnitureAspect.aspectOf().reportOnSlimReservationModuleVisible();
    }

    public final SlimReservationState getState() {
        return this.state;
    }

    public final void openReservation() {
        Reservation reservation = this.reservation;
        // Does nothing when no reservation has been received yet.
        if (reservation != null) {
            this.router.openReservationDetails(reservation);
        }
    }
}
