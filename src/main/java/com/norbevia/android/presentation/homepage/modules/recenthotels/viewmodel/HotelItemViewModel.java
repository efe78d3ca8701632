package com.norbevia.android.presentation.homepage.modules.recenthotels.viewmodel;

import androidx.databinding.BaseObservable;

import com.norbevia.android.logic.api.hoteldetails.model.local.LastViewedHotelBean;

/**
 * One hotel of the recent hotels module: its name and place.
 */
public final class HotelItemViewModel extends BaseObservable {

    private LastViewedHotelBean lastViewedHotel;

    public void setLastViewedHotel(LastViewedHotelBean lastViewedHotel) {
        this.lastViewedHotel = lastViewedHotel;
        notifyChange();
    }

    public String getHotelName() {
        return lastViewedHotel == null ? "" : lastViewedHotel.getHotelName();
    }

    public String getLocality() {
        return lastViewedHotel == null || lastViewedHotel.getLocality() == null ? "" : lastViewedHotel.getLocality();
    }
}
