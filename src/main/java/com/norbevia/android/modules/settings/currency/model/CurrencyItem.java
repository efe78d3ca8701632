/*
 * Holds one row of the currency list: the currency value used for matching, its display name,
 * whether it is shown as a top currency, and whether it is the current selection. Only the
 * selection can change after construction, through setSelected.
 */
package com.norbevia.android.modules.settings.currency.model;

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

    public String getCurrencyValue() {
        return currencyValue;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isTopCurrency() {
        return topCurrency;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
