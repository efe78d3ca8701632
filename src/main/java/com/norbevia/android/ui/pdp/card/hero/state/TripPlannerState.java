package com.norbevia.android.ui.pdp.card.hero.state;

/**
 * Whether the page must load again when it comes back.
 */
public class TripPlannerState {

    private boolean refresh;

    public boolean shouldRefresh() {
        return refresh;
    }
}
