/*
 * Turns catalog entries or existing items into the currency list, marking the first three
 * positions as top and flagging the item whose value matches the formatter's selected code. When
 * the formatter's default code is not among those first three, an extra top item for it is
 * inserted at index 0. The result can therefore be one longer than its input and hold the default
 * twice. Lookups by code fall back to placeholder entries with empty strings instead of returning
 * null.
 */
package com.norbevia.android.logic.currency.model;

import com.norbevia.android.api.currency.CurrencyCatalog;
import com.norbevia.android.logic.exchange.format.CurrencyFormatter;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

public final class CurrencyModelProvider {
    private static final int DEFAULT_TOP_CURRENCIES_NUMBER = 3;

    private CurrencyModelProvider() {
    }

    /**
     * Returns the first entry whose value equals the selected code, or a placeholder entry of
     * three empty strings when none matches.
     */
    public static CurrencyCatalog.CurrencyEntry findSelectedCurrency(List<CurrencyCatalog.CurrencyEntry> list, CurrencyFormatter currencyFormatter) {
        return Stream.of(list).filter(entry -> entry.getValue().equals(currencyFormatter.getSelectedCode())).findFirst().orElse(new CurrencyCatalog.CurrencyEntry("", "", ""));
    }

    public static List<CurrencyItem> buildCurrencyItems(List<CurrencyCatalog.CurrencyEntry> list, CurrencyFormatter currencyFormatter) {
        ArrayList arrayList = new ArrayList();
        String selectedCode = currencyFormatter.getSelectedCode();
        String defaultCode = currencyFormatter.getDefaultCode();
        boolean defaultInTop = false;
        for (int i = 0; i < list.size(); i++) {
            CurrencyCatalog.CurrencyEntry currencyEntry = list.get(i);
            // Example: for codes A, B, C, D with C selected, the top flags come out true, true,
            // true, false, and only C is selected.
            arrayList.add(new CurrencyItem(currencyEntry.getValue(), currencyEntry.getName(), i < 3, currencyEntry.getValue().equals(selectedCode)));
            if (i < 3 && !defaultInTop) {
                defaultInTop = currencyEntry.getValue().equals(defaultCode);
            }
        }
        // the default currency is pinned to the top when it is not among the first entries
        if (!defaultInTop) {
            // The name comes from the first catalog entry with the default code, even if that
            // entry sits past index 2, and it is empty if no entry has it. Example: for codes A,
            // B, C, D with default D, the result is D, A, B, C, D, and only the leading D is top.
            arrayList.add(0, new CurrencyItem(defaultCode, Stream.of(list).filter(entry -> entry.getValue().equals(defaultCode)).findFirst().orElse(new CurrencyCatalog.CurrencyEntry("", "", "")).getName(), true, defaultCode.equals(selectedCode)));
        }
        return arrayList;
    }

    /**
     * Works like buildCurrencyItems but mutates and reuses the passed items, so holders of those
     * items see the new flags. A list built earlier already has an inserted default at index 0, so
     * no second copy is added unless the default code has changed.
     */
    public static List<CurrencyItem> updateCurrencyItems(List<CurrencyItem> list, CurrencyFormatter currencyFormatter) {
        ArrayList arrayList = new ArrayList();
        String selectedCode = currencyFormatter.getSelectedCode();
        String defaultCode = currencyFormatter.getDefaultCode();
        boolean defaultInTop = false;
        for (int i = 0; i < list.size(); i++) {
            CurrencyItem currencyItem = list.get(i);
            currencyItem.setTopCurrency(i < 3);
            currencyItem.setSelected(currencyItem.getCurrencyValue().equals(selectedCode));
            arrayList.add(currencyItem);
            if (i < 3 && !defaultInTop) {
                defaultInTop = currencyItem.getCurrencyValue().equals(defaultCode);
            }
        }
        if (!defaultInTop) {
            // If no existing item has the default code, the inserted item gets an empty name.
            arrayList.add(0, new CurrencyItem(defaultCode, Stream.of(list).filter(item -> item.getCurrencyValue().equals(defaultCode)).findFirst().orElse(new CurrencyItem(defaultCode, "", false, false)).getCurrencyName(), true, defaultCode.equals(selectedCode)));
        }
        return arrayList;
    }

    /**
     * Returns an empty string when no item matches the selected code.
     */
    public static String getSelectedCurrencyName(List<CurrencyItem> list, CurrencyFormatter currencyFormatter) {
        return Stream.of(list).filter(item -> item.getCurrencyValue().equals(currencyFormatter.getSelectedCode())).findFirst().orElse(new CurrencyItem("", "", false, false)).getCurrencyName();
    }

    /**
     * Sets selected on each item whose value equals currencyValue and clears it on all others,
     * leaving the top flags unchanged.
     */
    public static void markSelected(List<CurrencyItem> list, String currencyValue) {
        for (CurrencyItem currencyItem : list) {
            currencyItem.setSelected(currencyItem.getCurrencyValue().equals(currencyValue));
        }
    }
}
