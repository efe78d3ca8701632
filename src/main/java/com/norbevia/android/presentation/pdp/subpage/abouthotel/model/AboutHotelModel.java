package com.norbevia.android.presentation.pdp.subpage.abouthotel.model;

import android.arch.lifecycle.LiveData;

import com.norbevia.android.logic.omniture.data.model.OmnitureData;
import com.norbevia.android.presentation.hotel.details.dto.HotelDetailsDto;

/**
 * The about-hotel subpage's hotel details and the tracking data of the property they are of.
 */
public interface AboutHotelModel {

    OmnitureData getOmnitureTracker();

    LiveData<HotelDetailsDto> getDetailsLiveData();
}
