package com.norbevia.android.modules.common.geolocation.overlay.listener;

import com.norbevia.android.modules.common.geolocation.overlay.TypedOverlayItem;

/**
 * Item selected handler interface to determine what to do when something is tapped on the map.
 */
public interface ItemSelectedListener<T extends TypedOverlayItem<?>> {

    /**
     * Called when a pin is selected.
     * 
     * @param object
     *            selected object
     */
    void onPinSelected(T object);
}
