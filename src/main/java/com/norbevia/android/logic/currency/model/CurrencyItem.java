/*
 * Mutable row model for one currency in a currency list: its code value, its display name, whether
 * it belongs to the top group and whether it is the current choice. Value and name are fixed after
 * construction, while the top and selected flags are rewritten by CurrencyModelProvider when the
 * list is rebuilt or the choice changes.
 */
package com.norbevia.android.logic.currency.model;

public class CurrencyItem {
    private String currencyValue;

    private String currencyName;

    private boolean topCurrency;

    private boolean selected;

    public CurrencyItem(String currencyValue, String currencyName, boolean topCurrency, boolean selected) {
        this.currencyValue = currencyValue;
        this.currencyName = currencyName;
        this.topCurrency = topCurrency;
        this.selected = selected;
    }

    public String getCurrencyName() {
        return this.currencyName;
    }

    public String getCurrencyValue() {
        return this.currencyValue;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public boolean isTopCurrency() {
        return this.topCurrency;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTopCurrency(boolean topCurrency) {
        this.topCurrency = topCurrency;
    }
}
