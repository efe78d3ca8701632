package com.norbevia.android.logic.api.merch.model;

import java.io.Serializable;

/**
 * Details of one sale from the merch service. It travels in intents and parcels through Java
 * serialization. type names the kind of sale (the sale screen tells "secret-prices" from the rest)
 * and may be null.
 */
public class SaleDetails implements Serializable {

    private final String type;
    private final String title;
    private final String subtitle;

    public SaleDetails(String type) {
        this(type, null, null);
    }

    /**
     * With the sale's title and subtitle, as its screen shows them.
     */
    public SaleDetails(String type, String title, String subtitle) {
        this.type = type;
        this.title = title;
        this.subtitle = subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getType() {
        return type;
    }
}
