package com.norbevia.android.presentation.reservationdetails.cards.hero.viewmodel;

import com.norbevia.android.aspect.reservationdetails.HeroCardSectionViewModelOmnitureAspect;
import com.norbevia.android.logic.api.reservation.details.model.remote.model.ReservationDetails;
import com.norbevia.android.ui.common.callback.ReservationDetailsCallbacks;
import com.norbevia.android.presentation.reservationdetails.main.viewmodel.ReservationDetailsViewModel;

/**
 * The hero card's hotel section: calling the hotel and directions to it. Each tap is reported
 * (HeroCardSectionViewModelOmnitureAspect) before the page goes on.
 */
public class HeroCardSectionViewModel {

    private final ReservationDetailsViewModel page;
    private final ReservationDetailsCallbacks callbacks;

    public HeroCardSectionViewModel(ReservationDetailsViewModel page, ReservationDetailsCallbacks callbacks) {
        this.page = page;
        this.callbacks = callbacks;
    }

    /** The hotel's phone number, once the details give one; else null. */
    public String getPhoneNumber() {
        ReservationDetails details = page.getDetails();
        return details == null || details.getHotel() == null ? null : details.getHotel().getPhoneNumber();
    }

    public void onCallClicked() {
        HeroCardSectionViewModelOmnitureAspect.aspectOf().reportOnCallClicked();
        String phoneNumber = getPhoneNumber();
        if (phoneNumber != null && !phoneNumber.isEmpty()) {
            callbacks.callHotel(phoneNumber);
        }
    }

    public void onDirectionsClicked() {
        HeroCardSectionViewModelOmnitureAspect.aspectOf().reportOnDirectionsButtonClicked();
        callbacks.openMap();
    }
}
