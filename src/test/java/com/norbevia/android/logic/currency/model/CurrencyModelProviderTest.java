/*
 * Feeds a fixed four-entry catalog and a formatter stub giving the selected and POS codes into
 * buildCurrencyItems, then checks the row count, order and flags. The rows are the catalog in its
 * order with its first three flagged as top. A POS code outside those three adds one extra top row
 * in front, even when the catalog lacks that code.
 */
package com.norbevia.android.logic.currency.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norbevia.android.api.currency.CurrencyCatalog.CurrencyEntry;
import com.norbevia.android.logic.exchange.format.CurrencyFormatter;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/**
 * The currency list's rows: the first three catalog entries are the top ones, the picked currency
 * is selected, and a POS currency found further down is pinned on top as well.
 */
public class CurrencyModelProviderTest {

    private static CurrencyFormatter formatter(String selected, String pos) {
        return new CurrencyFormatter() {
            @Override
            public String getSelectedCode() {
                return selected;
            }

            @Override
            public String getDefaultCode() {
                return pos;
            }
        };
    }

    /**
     * The order matters: EUR, GBP and USD are the first three entries, and JPY is the fourth.
     */
    private static final List<CurrencyEntry> CATALOG = Arrays.asList(
            new CurrencyEntry("EUR", "Euro", "\u20ac"), new CurrencyEntry("GBP", "British pound", "\u00a3"),
            new CurrencyEntry("USD", "US dollar", "$"), new CurrencyEntry("JPY", "Japanese yen", "\u00a5"));

    @Test
    public void aPosCurrencyBelowTheTopThreeIsPinnedOnTop() {
        List<CurrencyItem> items = CurrencyModelProvider.buildCurrencyItems(CATALOG, formatter("GBP", "JPY"));

        // Four catalog rows plus the pinned JPY make five. The pinned row shifts the catalog down
        // by one, so GBP sits at index 2, and the last row is JPY's own catalog entry, which is
        // not flagged as top.
        assertEquals(5, items.size());
        assertEquals("JPY", items.get(0).getCurrencyValue());
        assertEquals("Japanese yen", items.get(0).getCurrencyName());
        assertTrue(items.get(0).isTopCurrency());
        assertTrue(items.get(2).isSelected());
        assertFalse(items.get(4).isTopCurrency());
    }

    @Test
    public void aPosCurrencyAmongTheTopThreeStandsOnce() {
        List<CurrencyItem> items = CurrencyModelProvider.buildCurrencyItems(CATALOG, formatter("JPY", "USD"));

        // USD is already among the top three, so no row is added: the catalog starts at index 0,
        // and the selected JPY sits at index 3.
        assertEquals(4, items.size());
        assertEquals("EUR", items.get(0).getCurrencyValue());
        assertTrue(items.get(3).isSelected());
        // getSelectedCurrencyName gives the display name of the row whose code is the selected
        // one.
        assertEquals("Japanese yen", CurrencyModelProvider.getSelectedCurrencyName(items, formatter("JPY", "USD")));
    }

    @Test
    public void aPosCurrencyMissingFromTheCatalogIsStillPinnedOnTop() {
        // CHF is not in the catalog, yet it still gets a pinned top row, which makes five rows.
        List<CurrencyItem> items = CurrencyModelProvider.buildCurrencyItems(CATALOG, formatter("GBP", "CHF"));

        assertEquals(5, items.size());
        assertEquals("CHF", items.get(0).getCurrencyValue());
        assertTrue(items.get(0).isTopCurrency());
        assertTrue(items.get(2).isSelected());
    }
}
