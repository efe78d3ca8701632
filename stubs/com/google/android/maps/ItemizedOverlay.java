// Stand-in for the legacy Google Maps add-on (com.google.android.maps), which can't be had here.
package com.google.android.maps;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/** An overlay of markers; subclasses hand out the items through createItem and size. */
public abstract class ItemizedOverlay<Item extends OverlayItem> extends Overlay {

    private final Drawable defaultMarker;
    private final List<Item> items = new ArrayList<Item>();
    private int lastFocusedIndex = -1;
    private Item focus;

    public ItemizedOverlay(Drawable defaultMarker) {
        this.defaultMarker = defaultMarker;
    }

    /** Sets the drawable's bounds so its bottom centre sits on the item's point; returns it. */
    protected static Drawable boundCenterBottom(Drawable drawable) {
        if (drawable != null) {
            int w = drawable.getIntrinsicWidth();
            int h = drawable.getIntrinsicHeight();
            drawable.setBounds(-w / 2, -h, w - w / 2, 0);
        }
        return drawable;
    }

    /** Sets the drawable's bounds so its centre sits on the item's point; returns it. */
    protected static Drawable boundCenter(Drawable drawable) {
        if (drawable != null) {
            int w = drawable.getIntrinsicWidth();
            int h = drawable.getIntrinsicHeight();
            drawable.setBounds(-w / 2, -h / 2, w - w / 2, h - h / 2);
        }
        return drawable;
    }

    protected abstract Item createItem(int i);

    public abstract int size();

    /** Reads the items again through size() and createItem(); call it after every change. */
    protected final void populate() {
        items.clear();
        int n = size();
        for (int i = 0; i < n; i++) {
            items.add(createItem(i));
        }
        if (focus != null && !items.contains(focus)) {
            focus = null;
        }
    }

    public final Item getItem(int position) {
        return items.get(position);
    }

    public Item getFocus() {
        return focus;
    }

    public void setFocus(Item item) {
        this.focus = item;
        if (item != null) {
            lastFocusedIndex = items.indexOf(item);
        }
    }

    public int getLastFocusedIndex() {
        return lastFocusedIndex;
    }

    protected void setLastFocusedIndex(int lastFocusedIndex) {
        this.lastFocusedIndex = lastFocusedIndex;
        if (lastFocusedIndex < 0) {
            focus = null;
        }
    }

    /** Called when the item at index is tapped; returns whether the tap is handled. */
    protected boolean onTap(int index) {
        return false;
    }

    @Override
    public boolean onTap(GeoPoint p, MapView mapView) {
        Projection projection = mapView.getProjection();
        Point tap = projection.toPixels(p, null);
        // The topmost (last drawn) item whose marker covers the tap takes it.
        for (int i = items.size() - 1; i >= 0; i--) {
            Item item = items.get(i);
            Drawable marker = markerOf(item, 0);
            if (marker == null) {
                continue;
            }
            Point at = projection.toPixels(item.getPoint(), null);
            Rect bounds = marker.getBounds();
            if (bounds.contains(tap.x - at.x, tap.y - at.y)) {
                setFocus(item);
                return onTap(i);
            }
        }
        return false;
    }

    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        if (shadow) {
            return;
        }
        Projection projection = mapView.getProjection();
        Point at = new Point();
        for (Item item : items) {
            int state = item == focus ? OverlayItem.ITEM_STATE_FOCUSED_MASK : 0;
            Drawable marker = markerOf(item, state);
            if (marker == null) {
                continue;
            }
            projection.toPixels(item.getPoint(), at);
            canvas.save();
            canvas.translate(at.x, at.y);
            marker.draw(canvas);
            canvas.restore();
        }
    }

    private Drawable markerOf(Item item, int state) {
        Drawable marker = item.getMarker(state);
        return marker != null ? marker : defaultMarker;
    }
}
