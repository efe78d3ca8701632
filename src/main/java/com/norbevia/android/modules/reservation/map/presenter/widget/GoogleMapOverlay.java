/*
 * Itemized marker overlay backed by its own list. addOverlay appends an item and calls populate,
 * which makes the base class read items back through size and createItem by index. Drawing ignores
 * the shadow flag passed in and uses the one fixed at construction.
 */
package com.norbevia.android.modules.reservation.map.presenter.widget;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;

import java.util.ArrayList;
import java.util.List;

public class GoogleMapOverlay<M extends OverlayItem> extends ItemizedOverlay<M> {

    private final List<M> overlays = new ArrayList<M>();
    private final boolean shadow;

    public GoogleMapOverlay(Drawable defaultMarker, boolean shadow) {
        // The marker's bounds are set so the bottom centre of the drawable sits on the item's
        // point.
        super(boundCenterBottom(defaultMarker));
        this.shadow = shadow;
    }

    public void addOverlay(M overlay) {
        overlays.add(overlay);
        populate();
    }

    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        super.draw(canvas, mapView, this.shadow);
    }

    @Override
    protected M createItem(int i) {
        return overlays.get(i);
    }

    @Override
    public int size() {
        return overlays.size();
    }

}
