/*
 * Three segments, each bound to a one-letter string code that getValue returns.
 */
package com.norbevia.android.logic.api.segment.model;

public enum MarketingChannelSegment {
    CHEAP("a"),
    EXPENSIVE("b"),
    UNKNOWN("u");

    private final String value;

    MarketingChannelSegment(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
