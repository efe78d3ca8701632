package com.norbevia.android.presentation.reservationdetails.cards.hero.viewmodel;

import com.norbevia.android.aspect.reservationdetails.HeroCardCheckInOutViewModelOmnitureAspect;
import com.norbevia.android.ui.common.callback.ReservationDetailsCallbacks;

/**
 * The hero card's check-in and check-out section: its instructions link, reported
 * (HeroCardCheckInOutViewModelOmnitureAspect) before the instructions page opens.
 */
public class HeroCardCheckInOutViewModel {

    private final ReservationDetailsCallbacks callbacks;

    public HeroCardCheckInOutViewModel(ReservationDetailsCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void onCheckInOutInstructionsClicked() {
        HeroCardCheckInOutViewModelOmnitureAspect.aspectOf().reportOnCheckInOutInstructionsClicked();
        callbacks.openCheckInInstructions();
    }
}
