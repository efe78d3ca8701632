package com.norbevia.android.modules.common.geolocation.overlay;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.OverlayItem;

/**
 * Object model for items displayed as an overlay over the google map
 * 
 * @param <T>
 *            type of domain object represented by the overlay item
 */
public class TypedOverlayItem<T> extends OverlayItem {

    /**
     * Domain object carried alongside the pin. It may be null and is not used by the base class.
     */
    private T object;

    /**
     * Standard constructor for TypedOverlayItems.
     * 
     * @param point
     *            the position of the overlay item
     * @param object
     *            the domain object represented by the overlay item
     */
    public TypedOverlayItem(GeoPoint point, T object) {
        // Title and snippet are left empty; the item's data travels in object instead.
        super(point, "", "");
        this.object = object;
    }

    /**
     * @return the domain object represented by the overlay item
     */
    public T getObject() {
        return object;
    }

}
