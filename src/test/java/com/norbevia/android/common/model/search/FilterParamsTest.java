package com.norbevia.android.common.model.search;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norbevia.android.logic.api.search.model.PriceFilter;

import org.junit.Test;

/** New filters narrow nothing; a price range counts only when it differs from 0..max. */
public class FilterParamsTest {

    @Test
    public void freshFiltersAreUnfilteredUntilThePriceRangeNarrows() {
        FilterParams filters = new FilterParams();
        assertTrue(filters.isUnfiltered(500));

        PriceFilter fullRange = new PriceFilter();
        fullRange.setMinPrice(0);
        fullRange.setMaxPrice(500);
        filters.setPriceFilter(fullRange);
        assertTrue(filters.isUnfiltered(500));

        fullRange.setMinPrice(50);
        assertFalse(filters.isUnfiltered(500));
    }
}
