package com.norbevia.android.presentation.homepage.modules.reservations.slim.viewmodel;

/**
 * What the slim reservation module shows: whether the reservations have loaded, whether there is
 * an upcoming stay to show, the days until its check-in and its hotel's name.
 */
public final class SlimReservationState {
    private final boolean isLoaded;
    private final boolean isVisible;
    private final int daysToCheckIn;
    private final String hotelName;

    public SlimReservationState(boolean isLoaded, boolean isVisible, int daysToCheckIn, String hotelName) {
        this.isLoaded = isLoaded;
        this.isVisible = isVisible;
        this.daysToCheckIn = daysToCheckIn;
        this.hotelName = hotelName;
    }

    public final boolean isLoaded() {
        return isLoaded;
    }

    public final boolean isVisible() {
        return isVisible;
    }

    public final int getDaysToCheckIn() {
        return daysToCheckIn;
    }

    public final String getHotelName() {
        return hotelName;
    }
}
