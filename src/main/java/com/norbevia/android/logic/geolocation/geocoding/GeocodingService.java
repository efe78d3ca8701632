package com.norbevia.android.logic.geolocation.geocoding;

import com.norbevia.android.logic.geolocation.GeoPoint;

import io.reactivex.Single;

/**
 * Checks that directions can be given to a hotel (and to its parking, where it has one): each
 * point must lie on the map.
 */
public class GeocodingService {

    public Single<Boolean> checkDirections(GeoPoint hotelPoint, GeoPoint parkingPoint) {
        return Single.fromCallable(() -> isOnMap(hotelPoint) && (parkingPoint == null || isOnMap(parkingPoint)));
    }

    private static boolean isOnMap(GeoPoint point) {
        return point.getLatitude() != null && point.getLongitude() != null
                && Math.abs(point.getLatitude()) <= 90 && Math.abs(point.getLongitude()) <= 180;
    }
}
