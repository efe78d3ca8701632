/*
 * Keeps a list of typed map items, lets the user select one by tapping, and swaps its pin image
 * between a normal and a selected drawable. Every change to the list is followed by populate(),
 * which makes ItemizedOverlay read the items back through size() and createItem(). Selection is
 * tracked by index, with -1 meaning none, and is reapplied as focus after items are added. A tap
 * first runs the subclass hook itemSelected and then the optional listener. The moveTo variants
 * animate the map to a point or a bounding box and can run a callback when the animation ends.
 */
package com.norbevia.android.modules.common.geolocation.overlay;

import android.graphics.drawable.Drawable;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;
import com.norbevia.android.modules.common.geolocation.overlay.listener.ItemSelectedListener;
import com.norbevia.android.modules.common.geolocation.overlay.listener.MapMovedListener;

import java.util.LinkedList;
import java.util.List;

/**
 * Generic Overlay for displaying items with custom pin as pointer. Allows zooming, panning and marker selection.
 * 
 * @param <T>
 *            Generic type
 */
public abstract class SelectableItemizedOverlay<T extends TypedOverlayItem<?>> extends ItemizedOverlay<T> {

    public static final int DEFAULT_ZOOM_LEVEL = 15;
    /**
     * Converts degrees to the microdegree integers GeoPoint uses, e.g. 48.2 becomes 48200000.
     */
    private static final double GEO_POINT_MULTIPLIER = 1E6;

    private int currentSelectedIndex;
    private List<T> items;
    private final MapView mapView;
    private ItemSelectedListener<T> onPinSelectedListener;

    private Drawable pinDrawable;
    private Drawable pinSelectedDrawable;

    protected SelectableItemizedOverlay(MapView mapView) {
        this(mapView, null, null);
        // Builds the overlay's item state from the still empty list; the three-argument
        // constructor does not do this itself.
        populate();
    }

    protected SelectableItemizedOverlay(MapView mapView, Drawable pinDrawable, Drawable pinSelectedDrawable) {
        super(null); // no default marker; markers are set on the items themselves

        this.mapView = mapView;
        this.pinDrawable = pinDrawable;
        this.pinSelectedDrawable = pinSelectedDrawable;

        this.items = new LinkedList<T>();
        this.currentSelectedIndex = -1;

        // boundCenterBottom places each drawable's bottom center on the item's point, so the tip
        // of the pin marks the location.
        setPinDrawableBounds();
    }

    protected void setPinDrawableBounds() {
        if (this.pinDrawable != null) {
            boundCenterBottom(this.pinDrawable);
        }
        if (this.pinSelectedDrawable != null) {
            boundCenterBottom(this.pinSelectedDrawable);
        }
    }

    public void removeAllItems() {
        items.clear();
        // Clears both the base class focus and this class's selection, so neither keeps an index
        // into the emptied list.
        setLastFocusedIndex(-1);
        currentSelectedIndex = -1;

        populate();
    }

    /**
     * Returns the live list; changes made through it skip populate().
     */
    public List<T> getItems() {
        return items;
    }
    
    public void addItem(T item) {
        doAddItem(item);
        populate();

        // The selected item is focused again after repopulating.
        if (currentSelectedIndex > -1) {
            setFocus(getItem(currentSelectedIndex));
        }
    }

    /**
     * populate() runs once after the whole batch rather than once per item as in addItem.
     */
    public void addItems(List<T> items) {
        for (T item : items) {
            doAddItem(item);
        }
        
        populate();
        if (currentSelectedIndex > -1) {
            setFocus(getItem(currentSelectedIndex));
        }
    }

    private void doAddItem(T item) {
        // Replaces any marker the item already had; when no pin drawable was given, items keep
        // their own marker.
        if (pinDrawable != null) {
            item.setMarker(pinDrawable);
        }
        items.add(item);
    }

    @Override
    protected T createItem(int i) {
        // Called by populate() for each index from 0 to size() - 1.
        return items.get(i);
    }

    @Override
    public int size() {
        return items.size();
    }

    /********************/
    /* map move section */
    /********************/

    protected void moveTo(GeoPoint geoPoint, MapMovedListener mapMovedListener) {
        moveTo(geoPoint, false, mapMovedListener);
    }

    protected void moveTo(final GeoPoint geoPoint, final boolean zoom, final MapMovedListener mapMovedListener) {
        // With zoom, the callback sets the default zoom and then notifies the listener, so the
        // listener must be non-null. Without zoom, the callback is used only when a listener
        // exists; otherwise the map just animates.
        if (zoom) {
            mapView.getController().animateTo(geoPoint, createMapMovedHandler(mapMovedListener, true));
        } else if (mapMovedListener != null) {
            mapView.getController().animateTo(geoPoint, createMapMovedHandler(mapMovedListener, false));
        } else {
            mapView.getController().animateTo(geoPoint);
        }
    }

    private Runnable createMapMovedHandler(final MapMovedListener mapMovedListener, final boolean zoom) {
        return new Runnable() {
            public void run() {
                if (zoom) {
                    mapView.getController().setZoom(DEFAULT_ZOOM_LEVEL);
                }
                mapMovedListener.mapMoved();
            }
        };
    }

    /**************************/
    /* map move w zoom to bbox*/
    /**************************/

    protected void moveTo(final double minLatitude, final double minLongitude, final double maxLatitude,
            final double maxLongitude, final MapMovedListener handler) {
        int minLatitudeI = (int) (GEO_POINT_MULTIPLIER * minLatitude);
        int maxLatitudeI = (int) (GEO_POINT_MULTIPLIER * maxLatitude);
        int minLongitudeI = (int) (GEO_POINT_MULTIPLIER * minLongitude);
        int maxLongitudeI = (int) (GEO_POINT_MULTIPLIER * maxLongitude);
        // Example: latitudes 48.0 and 48.4 become 48000000 and 48400000, giving a center of
        // 48200000 and a span of 400000. Microdegree sums stay within int range.
        GeoPoint center = new GeoPoint((maxLatitudeI + minLatitudeI) / 2, (minLongitudeI + maxLongitudeI) / 2);
        final int spanLatDelta = Math.abs(maxLatitudeI - minLatitudeI);
        final int spanLngDelta = Math.abs(maxLongitudeI - minLongitudeI);

        // Zooming to the span runs only after the animation ends, so the zoom applies around the
        // new center; handler must be non-null.
        mapView.getController().animateTo(center, new Runnable() {
            public void run() {
                mapView.getController().zoomToSpan(spanLatDelta, spanLngDelta);
                handler.mapMoved();
            }
        });
    }

    /*************************/
    /* selection and actions */
    /*************************/

    /**
     * Selects the current item and changes the drawable for the selected item.
     * 
     * @param index
     *            index to select
     */
    protected void selectCurrent(final int index) {
        // Restores the previous item's normal pin before the index is overwritten; selecting the
        // same index again ends up selected.
        deselectCurrent();
        currentSelectedIndex = index;
        if (pinSelectedDrawable != null) {
            items.get(index).setMarker(pinSelectedDrawable);
        }
    }

    /**
     * Deselects the current item and restores the default drawable for it.
     */

    public void deselectCurrent() {
        if (currentSelectedIndex > -1) {
            final T previouslySelectedItem = items.get(currentSelectedIndex);
            if (pinDrawable != null) {
                previouslySelectedItem.setMarker(pinDrawable);
            }
            // The index is cleared even when there is no normal pin to restore.
            currentSelectedIndex = -1;
        }
    }

    /** {@inheritDoc} */ 
    @Override
    protected boolean onTap(final int index) {
        T tappedItem = items.get(index);

        // The subclass hook runs before the listener; returning true marks the tap as handled.
        itemSelected(index);

        if (onPinSelectedListener != null) {
            onPinSelectedListener.onPinSelected(tappedItem);
        }

        return true;
    }

    /**
     * Implement this method in the subclass to do whatever needs to be done when an item is selected.
     * 
     * @param index
     *            index
     */
    protected abstract void itemSelected(final int index);

    /**********/
    /* setters and getter */
    /**********/

    public void setOnPinSelectedListener(ItemSelectedListener<T> onPinSelectedListener) {
        // May be null; onTap checks before calling it.
        this.onPinSelectedListener = onPinSelectedListener;
    }

    public MapView getMapView() {
        return mapView;
    }

    public int getCurrentSelectedIndex() {
        return currentSelectedIndex;
    }

    public Drawable getPinDrawable() {
        return pinDrawable;
    }

    public Drawable getPinSelectedDrawable() {
        return pinSelectedDrawable;
    }
}
