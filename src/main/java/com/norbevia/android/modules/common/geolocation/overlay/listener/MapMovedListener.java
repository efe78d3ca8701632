package com.norbevia.android.modules.common.geolocation.overlay.listener;

/**
 * Map movement listener interface to send a notification when the map was moved
 */
public interface MapMovedListener {

    /**
     * Called when the map has finished moving.
     */
    void mapMoved();
}
