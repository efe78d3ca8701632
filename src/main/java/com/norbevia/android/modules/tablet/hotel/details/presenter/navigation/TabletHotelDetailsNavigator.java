package com.norbevia.android.modules.tablet.hotel.details.presenter.navigation;

/**
 * Implemented by the tablet hotel details screen that hosts the details tabs; a tab checks for
 * it when it is attached.
 */
public interface TabletHotelDetailsNavigator {
}
