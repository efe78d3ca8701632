package com.norbevia.android.presentation.travelguide.card.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.norbevia.android.logic.api.reservation.details.model.remote.model.ReservationDetails;
import com.norbevia.android.presentation.travelguide.card.callback.TravelGuideCardCallbacks;

/**
 * The travel guide card's state: the card is shown once loaded for a reservation whose hotel is
 * known (the guide is of its destination), and a tap opens the guide.
 */
public class TravelGuideViewModel {

    private final TravelGuideCardCallbacks callbacks;
    private final MutableLiveData<Boolean> cardVisibility = new MutableLiveData<>();
    private ReservationDetails details;

    public TravelGuideViewModel(TravelGuideCardCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void setDetails(ReservationDetails details) {
        this.details = details;
    }

    public void load() {
        cardVisibility.setValue(details != null && details.getHotel() != null);
    }

    public MutableLiveData<Boolean> getCardVisibility() {
        return cardVisibility;
    }

    public void onCardClicked() {
        callbacks.openTravelGuide(details);
    }
}
