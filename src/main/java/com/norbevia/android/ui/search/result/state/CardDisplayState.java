package com.norbevia.android.ui.search.result.state;

/**
 * How a result card is shown: in full, or minimized (on the map).
 */
public enum CardDisplayState {
    DISPLAYED_FULL,
    DISPLAYED_MINIMIZED
}
