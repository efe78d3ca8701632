package com.norbevia.android.logic.api.merch.model;

import java.io.Serializable;

/**
 * Details of one sale from the merch service. It travels in intents and parcels through Java
 * serialization. type names the kind of sale (the sale screen tells "secret-prices" from the rest)
 * and may be null.
 */
public class SaleDetails implements Serializable {

    private final String type;

    public SaleDetails(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
