// Stand-in for the legacy Google Maps add-on (com.google.android.maps), which can't be had here.
package com.google.android.maps;

import android.graphics.drawable.Drawable;

/** One marker of an ItemizedOverlay: a point, a title, a snippet and an optional own marker drawable. */
public class OverlayItem {

    public static final int ITEM_STATE_FOCUSED_MASK = 4;
    public static final int ITEM_STATE_SELECTED_MASK = 2;
    public static final int ITEM_STATE_PRESSED_MASK = 1;

    protected final GeoPoint mPoint;
    protected final String mTitle;
    protected final String mSnippet;
    protected Drawable mMarker;

    public OverlayItem(GeoPoint point, String title, String snippet) {
        this.mPoint = point;
        this.mTitle = title;
        this.mSnippet = snippet;
    }

    public GeoPoint getPoint() {
        return mPoint;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getSnippet() {
        return mSnippet;
    }

    /** Sets this item's own marker; null makes the overlay use its default marker. */
    public void setMarker(Drawable marker) {
        this.mMarker = marker;
    }

    /** Returns this item's marker (or null for the overlay's default), put in the given state. */
    public Drawable getMarker(int stateBitset) {
        if (mMarker != null) {
            setState(mMarker, stateBitset);
        }
        return mMarker;
    }

    /** Puts the drawable in the drawable states that the ITEM_STATE_* bits name. */
    public static void setState(Drawable drawable, int stateBitset) {
        int[] states = new int[3];
        int n = 0;
        if ((stateBitset & ITEM_STATE_PRESSED_MASK) != 0) {
            states[n++] = android.R.attr.state_pressed;
        }
        if ((stateBitset & ITEM_STATE_SELECTED_MASK) != 0) {
            states[n++] = android.R.attr.state_selected;
        }
        if ((stateBitset & ITEM_STATE_FOCUSED_MASK) != 0) {
            states[n++] = android.R.attr.state_focused;
        }
        int[] set = new int[n];
        System.arraycopy(states, 0, set, 0, n);
        drawable.setState(set);
    }
}
