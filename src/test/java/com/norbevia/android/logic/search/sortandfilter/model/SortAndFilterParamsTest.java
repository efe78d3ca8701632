/*
 * Writes SortAndFilterParams to a Parcel and reads it back through CREATOR. It then compares the
 * sort landmark, the popular filter's item and applied flag, and the point of sale. A second test
 * shows the constructor refuses null filters.
 */
package com.norbevia.android.logic.search.sortandfilter.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import com.norbevia.android.logic.api.search.service.model.Filters;
import com.norbevia.android.logic.api.search.service.model.Item;
import com.norbevia.android.logic.api.search.service.model.Popular;
import com.norbevia.android.logic.api.search.service.model.SortResults;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** The sort and filter state survives a parcel round trip, field for field and in order. */
@RunWith(RobolectricTestRunner.class)
public class SortAndFilterParamsTest {

    @Test
    public void parcelKeepsSortAndPopularFilters() {
        SortResults sort = new SortResults();
        sort.setSortLandmarkId(7.0);
        Item item = new Item();
        item.setValue("pool");
        Filters filters = new Filters(new Popular(true, Collections.singletonList(item)));

        Parcel parcel = Parcel.obtain();
        new SortAndFilterParams(sort, filters, null).writeToParcel(parcel, 0);
        // Reading must start at position 0, and the fields come back in the order they were
        // written.
        parcel.setDataPosition(0);
        SortAndFilterParams read = SortAndFilterParams.CREATOR.createFromParcel(parcel);
        // Recycling before the asserts works because the asserts read only the result already
        // built, not the parcel.
        parcel.recycle();

        assertEquals(Double.valueOf(7.0), read.getSortResults().getSortLandmarkId());
        assertEquals("pool", read.getFilters().getPopular().getItems().get(0).getValue());
        assertEquals(Boolean.TRUE, read.getFilters().getPopular().getApplied());
        // A null point of sale goes in and must come out null.
        assertNull(read.getPointOfSale());
    }

    @Test(expected = NullPointerException.class)
    public void filtersAreRequired() {
        // Null filters throw NullPointerException at construction, even when sort results are
        // given.
        new SortAndFilterParams(new SortResults(), null, null);
    }
}
