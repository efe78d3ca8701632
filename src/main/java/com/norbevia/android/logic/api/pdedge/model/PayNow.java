package com.norbevia.android.logic.api.pdedge.model;

import java.io.Serializable;

/**
 * Pay-now option of a rate plan's payment options.
 */
public class PayNow implements Serializable {

    public PayNow() {
    }
}
