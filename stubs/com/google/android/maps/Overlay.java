// Stand-in for the legacy Google Maps add-on (com.google.android.maps), which can't be had here.
package com.google.android.maps;

import android.graphics.Canvas;

/** Something drawn over a MapView that may take taps. */
public abstract class Overlay {

    /** Called twice per redraw: first with shadow true, then with shadow false. */
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
    }

    /** Returns true when the tap is handled, which stops it reaching the overlays below. */
    public boolean onTap(GeoPoint p, MapView mapView) {
        return false;
    }
}
