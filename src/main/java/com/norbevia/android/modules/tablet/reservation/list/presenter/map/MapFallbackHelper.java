package com.norbevia.android.modules.tablet.reservation.list.presenter.map;

import android.app.Activity;
import android.view.View;

import com.norbevia.android.modules.common.model.geolocation.Geolocation;
import com.norbevia.android.modules.tablet.hotel.details.viewholder.MapViewHolder;
import com.norbevia.android.presentation.common.image.loader.StaticMapController;

import java.util.Locale;

/**
 * Shows a still picture of the map (Google's static map of the position, with a marker on it) in
 * place of the live map.
 */
public final class MapFallbackHelper {

    static final String STATIC_MAP_URL = "https://maps.googleapis.com/maps/api/staticmap?center=%1$f,%2$f&zoom=14&size=640x640&markers=%1$f,%2$f";

    private MapFallbackHelper() {
    }

    public static void populateStaticMap(MapViewHolder viewHolder, Geolocation geolocation, Activity activity) {
        viewHolder.mapFrame.setVisibility(View.GONE);
        viewHolder.staticMap.setVisibility(View.VISIBLE);
        // Without a position there is nothing to picture; the frame stays empty.
        String url = geolocation != null && geolocation.getLat() != null && geolocation.getLng() != null
                ? String.format(Locale.US, STATIC_MAP_URL, geolocation.getLat(), geolocation.getLng()) : null;
        new StaticMapController(viewHolder.staticMap).load(url);
    }
}
