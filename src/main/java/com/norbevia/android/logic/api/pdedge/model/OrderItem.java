package com.norbevia.android.logic.api.pdedge.model;

import java.io.Serializable;

/**
 * One order item of a mixed rate plan's booking parameters.
 */
public class OrderItem implements Serializable {

    public OrderItem() {
    }
}
