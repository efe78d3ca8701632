package com.norbevia.android.modules.common.geolocation.overlay.listener;

import com.google.android.maps.GeoPoint;
import com.norbevia.android.modules.common.geolocation.overlay.MapPosition;

/**
 * Map movement handler interface to send a notification when the map was moved
 */
public interface MapMovementListener {

    /**
     * @param oldPos
     *            old position
     * @param curPos
     *            current position
     */
    void onMapMoved(MapPosition oldPos, MapPosition curPos);

    /**
     * @param geoPoint the location where the map was tapped
     */
    void onMapTapped(GeoPoint geoPoint);

}
