/*
 * Computes the great-circle distance between two coordinates by the haversine formula, scaled by
 * the earth radius that the unit enum picks.
 */
package com.norbevia.android.modules.common.geolocation;

import com.norbevia.common.model.common.geolocation.Geolocation;

public final class GeolocationUtil {

    private GeolocationUtil() {
        /* hide the constructor */
    }

    public enum DistanceUnti {

        /**
         * The multipliers are earth radii in whole units of each kind, so the result is radius
         * times central angle.
         */
        MILES(3960), KILOMETERS(6371);

        private int multiplier;

        private DistanceUnti(int multiplier) {
            this.multiplier = multiplier;
        }

        public int getMultiplier() {
            return multiplier;
        }
    }

    public static double distance(Geolocation g1, Geolocation g2, DistanceUnti unit) {
        int r = unit.getMultiplier();
        double dLat = Math.toRadians(g2.getLat() - g1.getLat());
        double dLon = Math.toRadians(g2.getLng() - g1.getLng());
        double a = Math.sin(dLat / 2);
        double b = Math.sin(dLon / 2);
        // Math.min clamps rounding drift above 1 so that asin never gets an argument outside its
        // domain. Two identical points give a = b = 0, c = 0 and distance 0.
        double c = 2 * Math.asin(
                Math.min(1.0,
                        Math.sqrt(a * a + Math.cos(Math.toRadians(g1.getLat())) * Math.cos(Math.toRadians(g2.getLat())) * (b * b))));
        double d = r * c;
        return d;
    }
}
