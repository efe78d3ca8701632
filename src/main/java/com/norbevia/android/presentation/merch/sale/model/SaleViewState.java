package com.norbevia.android.presentation.merch.sale.model;

import com.norbevia.android.logic.api.merch.model.SaleDetails;

/**
 * What the sale screen shows: the sale's details, or the error of its lookup (".SEO_ERROR" by
 * code, ".ERROR" by id).
 */
public class SaleViewState {

    private final SaleDetails details;
    private final String error;

    public SaleViewState(SaleDetails details) {
        this.details = details;
        this.error = null;
    }

    public SaleViewState(String error) {
        this.details = null;
        this.error = error;
    }

    public SaleDetails getDetails() {
        return details;
    }

    public String getError() {
        return error;
    }

    public boolean isError() {
        return error != null;
    }
}
