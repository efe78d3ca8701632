package com.norbevia.android.logic.api.merch.model;

import java.util.List;

/**
 * The merchandising server's answer to the request for all sales of a POS.
 */
public class AllSalesResponse {

    private final List<Sale> sales;

    public AllSalesResponse(List<Sale> sales) {
        this.sales = sales;
    }

    public List<Sale> getSales() {
        return sales;
    }
}
