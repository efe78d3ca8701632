package com.norbevia.android.logic.api.pdedge.model;

import java.io.Serializable;

/**
 * Booking parameters that the pay-later option overrides.
 */
public class OverrideBookingParams implements Serializable {

    public OverrideBookingParams() {
    }

    // No fields: any two are equal, so the options of equal plans compare equal.
    @Override
    public boolean equals(Object o) {
        return o instanceof OverrideBookingParams;
    }

    @Override
    public int hashCode() {
        return 0;
    }
}
