package com.norbevia.android.modules.common.geolocation.overlay;

import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.norbevia.android.modules.common.geolocation.overlay.listener.MapMovementListener;

/**
 * Google map overlay which watches the map position (zoom etc) and sends notifications about the change.
 */
public class MapMovementOverlay extends Overlay {

    /** delay before a map moved message is delivered */
    protected static final int MSG_MAP_MOVE_DELAY = 500;

    /** message id for the map moved message */
    private static final int MSG_MAP_MOVE = 0;

    /** the listener notified about map movements and taps */
    private final MapMovementListener mapMovementListener;

    /** the current map position */
    private MapPosition currentMapPosition;

    /** the old map position */
    private MapPosition oldMapPosition;

    /**
     * Created on the constructing thread, so onMapMoved is delivered on that thread's looper. Only
     * one MSG_MAP_MOVE is ever pending, which limits how often the listener is notified.
     */
    private Handler movementHandler;

    /**
     * Constructor
     * 
     * @param view
     *            the mapview
     * @param mapMovementListener
     *            the movement listener
     */
    public MapMovementOverlay(MapView view, MapMovementListener mapMovementListener) {
        this.mapMovementListener = mapMovementListener;
        // This value never reaches the listener: a message is only sent after checkMapMoved has
        // replaced it with the previous current position.
        oldMapPosition = new MapPosition();
        currentMapPosition = new MapPosition(view.getMapCenter(), view.getLatitudeSpan(), view.getLongitudeSpan(), view
                .getZoomLevel());
        // we don't want to process map move events too often
        this.movementHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                // Both positions are read when the message is delivered, not when it was sent.
                // After a burst of changes, oldPos is the position just before the last change,
                // not the one before the burst.
                mapMovementListener.onMapMoved(oldMapPosition, currentMapPosition);
            }
        };
    }

    @Override
    public void draw(final Canvas canvas, final MapView mapView, final boolean shadow) {
        // Checking only in the shadow pass runs the check once per redraw instead of twice.
        if (shadow) {
            checkMapMoved(mapView);
        }
    }

    @Override
    public boolean onTap(final GeoPoint p, final MapView mapView) {
        mapMovementListener.onMapTapped(p);
        // Every tap on the map is reported to the listener and marked as handled.
        return true;
    }

    /**
     * @param mapView The MapView to get the position from
     * @return the current position of the given map
     */
    public static MapPosition getCurrentMapPosition(final MapView mapView) {
        final GeoPoint currentMapCenter = mapView.getMapCenter();
        final int currentLatitudeSpan = mapView.getLatitudeSpan();
        final int currentLongitudeSpan = mapView.getLongitudeSpan();
        final int currentZoomLevel = mapView.getZoomLevel();
        return new MapPosition(currentMapCenter, currentLatitudeSpan, currentLongitudeSpan, currentZoomLevel);
    }

    /**
     * Checks if the map moved and sends a delayed map moved message
     * 
     * @param mapView
     *            the mapview
     */
    private void checkMapMoved(final MapView mapView) {
        final MapPosition newMapPosition = getCurrentMapPosition(mapView);
        if (!newMapPosition.equals(currentMapPosition)) {
            oldMapPosition = currentMapPosition;
            currentMapPosition = newMapPosition;
            // Dropping the pending message restarts the 500 ms delay. Continuous panning therefore
            // produces a single notification, sent once the map has been still for 500 ms.
            movementHandler.removeMessages(MSG_MAP_MOVE);
            movementHandler.sendEmptyMessageDelayed(MSG_MAP_MOVE, MSG_MAP_MOVE_DELAY);
        }
    }

}
