package com.norbevia.android.logic.api.pdedge.model;

import java.io.Serializable;

/**
 * Price shown for the pay-later option.
 */
public class DisplayedPrice implements Serializable {

    public DisplayedPrice() {
    }
}
