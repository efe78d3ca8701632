package com.norbevia.android.logic.api.currency.model.exchange;

import java.io.Serializable;

/**
 * The rate of one currency against the base currency.
 */
public class CurrencyQuote implements Serializable {

    private final String bid;

    public CurrencyQuote(String bid) {
        this.bid = bid;
    }

    public String getBid() {
        return bid;
    }
}
