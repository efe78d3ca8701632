package com.norbevia.common.model.details;

import java.io.Serializable;

/**
 * What the details page reports to analytics.
 */
public class HotelOmniture implements Serializable {

    private String products;

    public String getProducts() {
        return products;
    }

    public void setProducts(String products) {
        this.products = products;
    }

}
