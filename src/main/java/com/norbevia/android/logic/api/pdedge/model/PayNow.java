package com.norbevia.android.logic.api.pdedge.model;

import java.io.Serializable;

/**
 * Pay-now option of a rate plan's payment options.
 */
public class PayNow implements Serializable {

    public PayNow() {
    }

    // No fields: any two are equal, so the options of equal plans compare equal.
    @Override
    public boolean equals(Object o) {
        return o instanceof PayNow;
    }

    @Override
    public int hashCode() {
        return 0;
    }
}
