/*
 * Builds and updates currency list items from a map of currency value to name. buildCurrencyItems
 * keeps the map's key iteration order and flags the first three keys as top currencies. It moves
 * the default currency to the front when that currency is not among them. updateSelection re-marks
 * the selection by comparing values.
 */
package com.norbevia.android.modules.settings.currency.model;

import com.norbevia.android.modules.currency.presenter.CurrencyPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class CurrencyModelProvider {

    private static final int DEFAULT_TOP_CURRENCIES_NUMBER = 3;

    private CurrencyModelProvider() {
    }

    public static List<CurrencyItem> buildCurrencyItems(Map<String, String> currencies, CurrencyPresenter p) {
        List<CurrencyItem> result = new ArrayList<>();

        String selectedCurrency = p.getSelectedCurrency();
        String defaultCurrency = p.getDefaultCurrency();

        int i = 0;
        boolean topCurrenciesHaveDefault = false;

        for (String currencyValue : currencies.keySet()) {
            result.add(
                    new CurrencyItem(currencyValue, currencies.get(currencyValue), i < DEFAULT_TOP_CURRENCIES_NUMBER,
                            currencyValue.equals(selectedCurrency)));

            // Stays true once set, and while still inside the first three keys it becomes whether
            // this key is the default. Example: keys A, B, C, D with default D leave it false, so
            // D is inserted at index 0 and also stays at index 4.
            topCurrenciesHaveDefault =
                    i < DEFAULT_TOP_CURRENCIES_NUMBER && !topCurrenciesHaveDefault ?
                            currencyValue.equals(defaultCurrency) : topCurrenciesHaveDefault;
            i++;
        }

        // the default currency is put on top when it is not among the top currencies
        if (!topCurrenciesHaveDefault) {
            result.add(0, new CurrencyItem(defaultCurrency, currencies.get(defaultCurrency), true, defaultCurrency.equals(selectedCurrency)));
        }
        return result;
    }

    public static void updateSelection(List<CurrencyItem> currencyItems, String selectedCurrencyValue) {

        for (CurrencyItem currencyItem : currencyItems) {
            currencyItem.setSelected(currencyItem.getCurrencyValue().equals(selectedCurrencyValue));
        }
    }
}
