package com.norbevia.android.logic.api.pdedge.model;

import java.io.Serializable;

/**
 * Night-by-night part of a rate plan's price.
 */
public class NightlyPriceBreakdown implements Serializable {

    public NightlyPriceBreakdown() {
    }
}
