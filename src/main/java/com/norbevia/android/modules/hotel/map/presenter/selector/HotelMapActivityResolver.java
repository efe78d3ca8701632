package com.norbevia.android.modules.hotel.map.presenter.selector;

import android.app.Activity;
import android.content.Context;

import com.norbevia.android.common.location.map.MapAvailabilityChecker;
import com.norbevia.android.modules.hotel.map.presenter.HotelMapActivity;
import com.norbevia.android.modules.hotel.map.presenter.HotelMapV2Activity;

/**
 * Picks the hotel details map tab's screen: the map on Google Play services when the device has
 * them, else the map of the Maps add-on library.
 */
public final class HotelMapActivityResolver {

    private HotelMapActivityResolver() {
    }

    public static Class<? extends Activity> getMapActivityClass(Context context) {
        return MapAvailabilityChecker.isAvailable(context) ? HotelMapV2Activity.class : HotelMapActivity.class;
    }
}
