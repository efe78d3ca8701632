package mobile.client.app.presentation.trips.details.model;

import java.io.Serializable;

import shared.mobile.app.presentation.details.about.model.HotelInfo;

/**
 * What the trip's about-the-hotel pager shows: the hotel's facts, which each of its pages gets.
 * Serializable, as it travels in the pager's arguments.
 */
public class AboutHotelViewDto implements Serializable {

    private final HotelInfo hotelInfo;

    public AboutHotelViewDto(HotelInfo hotelInfo) {
        this.hotelInfo = hotelInfo;
    }

    public HotelInfo getHotelInfo() {
        return hotelInfo;
    }
}
