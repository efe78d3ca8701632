package com.norbevia.android.ui.card.context;

/**
 * Where a hotel card is shown.
 */
public enum CardContext {
    SRP_LIST,
    SRP_MAP,
    TRIP_PLANNER
}
