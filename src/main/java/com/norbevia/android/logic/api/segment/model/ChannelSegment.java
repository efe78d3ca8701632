/*
 * Four segments, each bound to a fixed int code from 0 to 3 that getValue returns.
 */
package com.norbevia.android.logic.api.segment.model;

public enum ChannelSegment {
    VISIT_1_OR_2(0),
    CHEAP(1),
    BETWEEN(2),
    EXPENSIVE(3);

    private final int value;

    ChannelSegment(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
