/*
 * Checks isUnfiltered, which takes the price maximum as its argument, against a fresh FilterParams
 * and a price filter that is then narrowed in place. It also checks that equals and hashCode
 * ignore the order of amenities.
 */
package com.norbevia.android.common.model.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norbevia.android.logic.api.search.model.PriceFilter;
import com.norbevia.android.logic.api.search.model.SimpleFilterItem;

import org.junit.Test;

import java.util.Arrays;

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
        // A range of exactly 0 to 500 against a maximum of 500 still counts as unfiltered.
        assertTrue(filters.isUnfiltered(500));

        // The filter object is changed after it was set, and the change shows through, so no
        // second setPriceFilter call is needed.
        fullRange.setMinPrice(50);
        assertFalse(filters.isUnfiltered(500));
    }

    @Test
    public void sameAmenitiesInAnotherOrderGiveEqualFiltersWithEqualHashes() {
        SimpleFilterItem pool = new SimpleFilterItem(1L, "Pool", true);
        SimpleFilterItem parking = new SimpleFilterItem(2L, "Parking", true);
        FilterParams first = new FilterParams();
        first.setAmenities(Arrays.asList(pool, parking));
        FilterParams second = new FilterParams();
        // The same two items in reversed order.
        second.setAmenities(Arrays.asList(parking, pool));

        assertTrue(first.equals(second));
        // Equal objects must give equal hashes, so the hash must not depend on order either.
        assertEquals(first.hashCode(), second.hashCode());
    }
}
