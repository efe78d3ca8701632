package com.norbevia.android.logic.api.pdedge.model;

import java.io.Serializable;

/**
 * Booking parameters that the pay-later option overrides.
 */
public class OverrideBookingParams implements Serializable {

    public OverrideBookingParams() {
    }
}
