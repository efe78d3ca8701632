/*
 * Hosts a map inside a FrameLayout and hands rendering to a MapController. Callers set the center,
 * zoom and markers, pass in a controller, and then call setShow(true), which gives the controller
 * this view both as container and as the MapListener it calls back. The setters only store values,
 * and redraw later pushes the stored center, zoom and markers to the controller. Click and
 * viewport callbacks are passed on to whichever listeners have been set. setMapController must
 * come before setShow(true) or redraw, because both use the controller without a null check.
 */
package com.norbevia.android.presentation.common.widget.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.norbevia.android.ui.common.map.controller.MapController;
import com.norbevia.android.ui.common.map.listener.MapListener;
import com.norbevia.android.ui.common.map.listener.MapClickListener;
import com.norbevia.android.ui.common.map.listener.MarkerClickListener;
import com.norbevia.android.ui.common.map.listener.ViewportChangeListener;
import com.norbevia.android.logic.location.GeoCoordinates;
import com.norbevia.android.presentation.common.map.model.MapViewport;
import com.norbevia.android.presentation.common.map.model.Marker;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout implements MapListener {

    private GeoCoordinates mapCenter;
    /**
     * Default zoom used by redraw until setZoomLevel replaces it.
     */
    private int zoomLevel = 15;
    /**
     * Starts empty, so a redraw before setMarkers places no markers. setMarkers keeps the caller's
     * list itself, so later edits to that list appear on the next redraw.
     */
    private List<Marker> markers = new ArrayList<>();

    private MapController mapController;
    private MarkerClickListener markerClickListener;
    private MapClickListener mapClickListener;
    private ViewportChangeListener viewportChangeListener;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * No cleanup is done when this callback arrives.
     */
    @Override public void onViewDestroyed() {
    }

    @Override
    public void selectMarker(String markerId) {
        // A marker selection from the controller is dropped when no marker listener is set.
        if (markerClickListener != null) {
            markerClickListener.selectMarker(markerId);
        }
    }

    @Override
    public void onMapClick() {
        if (mapClickListener != null) {
            mapClickListener.onMapClick();
        }
    }

    @Override
    public void onViewportChanged(MapViewport mapViewport, boolean bool) {
        // Only the viewport is passed on; the boolean argument is not forwarded.
        if (viewportChangeListener != null) {
            viewportChangeListener.onViewportChanged(mapViewport);
        }
    }

    @Override
    public void redraw() {
        // Re-applies all stored state in order: center and zoom first, then each marker with its
        // type, id, position and selected flag.
        mapController.setCenterAndZoom(mapCenter, zoomLevel);
        for (Marker marker : markers) {
            mapController.addMarker(marker.getMarkerType(), marker.getMarkerId(), marker.getGeolocation(), marker.isSelected());
        }
    }

    public void setMapCenter(GeoCoordinates mapCenter) {
        this.mapCenter = mapCenter;
    }

    public void setMapController(MapController mapController) {
        this.mapController = mapController;
    }

    public void setMarkers(List<Marker> markers) {
        this.markers = markers;
    }

    public void setOnMapClickListener(MapClickListener mapClickListener) {
        this.mapClickListener = mapClickListener;
    }

    public void setOnMarkerClickListener(MarkerClickListener markerClickListener) {
        this.markerClickListener = markerClickListener;
    }

    public void setOnViewportChangeListener(ViewportChangeListener viewportChangeListener) {
        this.viewportChangeListener = viewportChangeListener;
    }

    public void setShow(boolean show) {
        if (show) {
            // Only true has an effect: the controller gets this view as container and as listener,
            // and invalidate then schedules a redraw of the view. Passing false does nothing, so
            // it does not hide the map.
            mapController.show(this, this);
            invalidate();
        }
    }

    public void setZoomLevel(int zoomLevel) {
        this.zoomLevel = zoomLevel;
    }
}
