// Stand-in for the legacy Google Maps add-on (com.google.android.maps), which can't be had here.
package com.google.android.maps;

/** A point on the map in microdegrees (degrees * 1E6). */
public class GeoPoint {

    private final int latitudeE6;
    private final int longitudeE6;

    public GeoPoint(int latitudeE6, int longitudeE6) {
        // Latitude is clamped to the poles and longitude wrapped into [-180, 180), as the add-on does.
        this.latitudeE6 = Math.max(-90000000, Math.min(90000000, latitudeE6));
        long lng = ((long) longitudeE6 + 180000000L) % 360000000L;
        if (lng < 0) {
            lng += 360000000L;
        }
        this.longitudeE6 = (int) (lng - 180000000L);
    }

    public int getLatitudeE6() {
        return latitudeE6;
    }

    public int getLongitudeE6() {
        return longitudeE6;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GeoPoint)) {
            return false;
        }
        GeoPoint other = (GeoPoint) o;
        return latitudeE6 == other.latitudeE6 && longitudeE6 == other.longitudeE6;
    }

    @Override
    public int hashCode() {
        return 1125 * latitudeE6 + longitudeE6;
    }

    @Override
    public String toString() {
        return latitudeE6 + "," + longitudeE6;
    }
}
