package com.norbevia.android.modules.tablet.hotel.details.presenter.navigation;

/**
 * Implemented by the tablet hotel details screen that hosts the details tabs: a tab checks for it
 * when it is attached, and its buttons ask it for another tab.
 */
public interface TabletHotelDetailsNavigator {

    void showRoomsAndRates();

    void showDetails();

    void showFacilities();

    void showGuestReviews();

    void showPhotoGallery();

    void showMap();
}
