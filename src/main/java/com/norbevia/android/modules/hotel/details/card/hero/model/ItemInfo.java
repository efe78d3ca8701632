/*
 * Holds one item's bitmap size as a Point and a refreshed flag, each with a plain getter and
 * setter, and prints both fields in toString.
 */
package com.norbevia.android.modules.hotel.details.card.hero.model;

import android.graphics.Point;

public class ItemInfo {

    private Point bitmapSize;

    private boolean refreshed;

    public Point getBitmapSize() {
        return bitmapSize;
    }

    public void setBitmapSize(Point bitmapSize) {
        this.bitmapSize = bitmapSize;
    }

    public boolean isRefreshed() {
        return refreshed;
    }

    public void setRefreshed(boolean refreshed) {
        this.refreshed = refreshed;
    }

    @Override
    public String toString() {
        return "ItemInfo [bitmapSize=" + bitmapSize + ", refreshed=" + refreshed + "]";
    }
}
