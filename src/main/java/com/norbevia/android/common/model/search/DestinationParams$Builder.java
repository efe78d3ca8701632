package com.norbevia.android.common.model.search;

/**
 * Only the current-location flag and the hotel id can be set here. All other fields keep their
 * defaults.
 */
public class DestinationParams$Builder {
    private DestinationParams paramsConstruct = new DestinationParams();

    public static DestinationParams$Builder create() {
        return new DestinationParams$Builder();
    }

    public final DestinationParams$Builder withCurrentLocation() {
        paramsConstruct.setUseCurrentLocation(true);
        return this;
    }

    public final DestinationParams$Builder withHotelId(Long hotelId) {
        paramsConstruct.setHotelId(hotelId);
        return this;
    }

    /**
     * Returns the same instance on every call, not a copy.
     */
    public final DestinationParams build() {
        return paramsConstruct;
    }
}
