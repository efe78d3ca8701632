package com.norbevia.android.presentation.pdp.subpage.etp.data;

import com.norbevia.android.logic.api.pdedge.model.RatePlan;

/**
 * The rate plan that is booked now or later.
 */
public class HybridBookingData {

    private final RatePlan ratePlan;

    public HybridBookingData(RatePlan ratePlan) {
        this.ratePlan = ratePlan;
    }

    public RatePlan getRatePlan() {
        return ratePlan;
    }
}
