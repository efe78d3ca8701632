// Stand-in for the legacy Google Maps add-on (com.google.android.maps), which can't be had here.
package com.google.android.maps;

/** Moves and zooms a MapView. Moves take effect at once; the "animation" ends on the next loop. */
public final class MapController {

    private final MapView mapView;

    MapController(MapView mapView) {
        this.mapView = mapView;
    }

    public void animateTo(GeoPoint point) {
        setCenter(point);
    }

    /** Moves to the point, then runs the runnable on the map view's thread. */
    public void animateTo(GeoPoint point, Runnable runnable) {
        setCenter(point);
        mapView.post(runnable);
    }

    public void setCenter(GeoPoint point) {
        mapView.moveTo(point);
    }

    /** Sets the zoom level (clamped to 1..21) and returns the level set. */
    public int setZoom(int zoomLevel) {
        return mapView.zoomTo(zoomLevel);
    }

    public boolean zoomIn() {
        int before = mapView.getZoomLevel();
        return mapView.zoomTo(before + 1) != before;
    }

    public boolean zoomOut() {
        int before = mapView.getZoomLevel();
        return mapView.zoomTo(before - 1) != before;
    }

    /** Zooms to the closest level whose span holds the given spans (microdegrees). */
    public void zoomToSpan(int latSpanE6, int lonSpanE6) {
        mapView.zoomToSpan(latSpanE6, lonSpanE6);
    }
}
