package com.norbevia.android.presentation.merch.sale.model;

import com.norbevia.android.logic.api.merch.model.Sale;

import java.util.Collections;
import java.util.List;

/**
 * What the deals page shows: its sales, or that they could not be loaded.
 */
public class DealsViewState {

    private final List<Sale> sales;
    private final boolean error;

    public DealsViewState(List<Sale> sales) {
        this.sales = sales;
        this.error = false;
    }

    public DealsViewState(boolean error) {
        this.sales = Collections.emptyList();
        this.error = error;
    }

    public List<Sale> getSales() {
        return sales;
    }

    public boolean isError() {
        return error;
    }
}
