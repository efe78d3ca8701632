package com.norbevia.android.modules.tablet.hotel.details.presenter.map;

import android.app.Activity;
import android.view.View;

import com.norbevia.android.modules.common.model.geolocation.Geolocation;
import com.norbevia.android.modules.tablet.hotel.details.views.MapViewHolder;
import com.norbevia.android.presentation.common.image.loader.StaticMapController;

import java.util.Locale;

/**
 * Shows Google's still picture of the hotel's position in place of the live map: a green marker
 * for a hotel with rooms available, a blue one for a hotel without.
 */
public final class StaticMapPresenter {

    static final String STATIC_MAP_URL = "https://maps.googleapis.com/maps/api/staticmap?center=%1$f,%2$f&zoom=14&size=640x640&markers=color:%3$s%%7C%1$f,%2$f";

    private StaticMapPresenter() {
    }

    public static void showStaticMap(MapViewHolder viewHolder, Geolocation location, boolean hasRooms, Activity activity) {
        viewHolder.mapFrame.setVisibility(View.GONE);
        viewHolder.staticMap.setVisibility(View.VISIBLE);
        // Without a position there is nothing to picture; the frame stays empty.
        String url = location != null && location.getLat() != null && location.getLng() != null
                ? String.format(Locale.US, STATIC_MAP_URL, location.getLat(), location.getLng(), hasRooms ? "green" : "blue") : null;
        new StaticMapController(viewHolder.staticMap).load(url);
    }
}
