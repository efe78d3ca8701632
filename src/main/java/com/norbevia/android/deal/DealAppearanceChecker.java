package com.norbevia.android.deal;

import com.norbevia.android.logic.api.search.model.Hotel;

import java.util.List;

/**
 * Tells whether a page shows a deal, so that the removed special-deal copy is reported.
 */
public class DealAppearanceChecker {

    /**
     * True when one of the listed hotels is a deal of the day.
     */
    public boolean shouldReport(List<Hotel> hotels) {
        for (Hotel hotel : hotels) {
            if (hotel.isDealOfTheDay()) {
                return true;
            }
        }
        return false;
    }
}
