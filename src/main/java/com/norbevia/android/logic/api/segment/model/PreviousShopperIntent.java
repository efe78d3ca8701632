/*
 * Three shopper intents, each carrying a fixed int code from 0 to 2 that getValue exposes.
 */
package com.norbevia.android.logic.api.segment.model;

public enum PreviousShopperIntent {
    ABANDONER(0),
    SHOPPER(1),
    NONE(2);

    private final int value;

    PreviousShopperIntent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
