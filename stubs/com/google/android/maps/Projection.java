// Stand-in for the legacy Google Maps add-on (com.google.android.maps), which can't be had here.
package com.google.android.maps;

import android.graphics.Point;

/** Converts between map points and the map view's screen pixels. */
public interface Projection {

    /** Writes the pixel position of the point into out (a new Point when out is null) and returns it. */
    Point toPixels(GeoPoint in, Point out);

    GeoPoint fromPixels(int x, int y);
}
