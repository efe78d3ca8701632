/*
 * Starts the page with facility items inside a SortAndFilterData extra, opens the facilities
 * filter screen, then feeds a result back through Robolectric's shadow before applying. One test
 * returns RESULT_OK with a list, whose items set the checked flags. The other returns
 * RESULT_CANCELED with no data, and the flags stay as they were.
 */
package com.norbevia.android.presentation.search.sortandfilter.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.norbevia.android.R;
import com.norbevia.android.logic.api.search.model.SimpleFilterItem;
import com.norbevia.android.logic.search.sortandfilter.model.FilterData;
import com.norbevia.android.logic.search.sortandfilter.model.SortAndFilterData;
import com.norbevia.android.presentation.search.filter.router.FilterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The sort and filter page opens a filter's screen with that filter's items; the items it hands
 * back become the checked ones, and applying hands the filters back.
 */
@RunWith(RobolectricTestRunner.class)
public class SortAndFilterActivityTest {

    @Test
    public void aFilterScreensChoiceIsHandedBackOnApply() {
        List<SimpleFilterItem> facilities = new ArrayList<>();
        facilities.add(new SimpleFilterItem(1L, "Free WiFi", false));
        // WiFi starts unchecked and Pool checked; the returned list reverses both.
        facilities.add(new SimpleFilterItem(2L, "Pool", true));
        FilterData filters = new FilterData();
        filters.setSelectedFacilities(facilities);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SortAndFilterActivity.class)
                .putExtra("sortAndFilterParams", new SortAndFilterData(filters, null));
        SortAndFilterActivity page = Robolectric.buildActivity(SortAndFilterActivity.class, intent).setup().get();

        page.findViewById(R.id.sortAndFilterFacilities).performClick();
        // Only the intent of the recorded start is used; handing it back to receiveResult matches
        // the pending request.
        Intent filterScreen = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(FilterActivity.class.getName(), filterScreen.getComponent().getClassName());
        // Both items go to the filter screen, checked or not.
        assertEquals(2, ((List<?>) filterScreen.getSerializableExtra("FILTER_ITEM")).size());

        // Only WiFi comes back, now checked; Pool is absent from the returned list.
        ArrayList<SimpleFilterItem> checked = new ArrayList<>(Collections.singletonList(new SimpleFilterItem(1L, "Free WiFi", true)));
        shadowOf(page).receiveResult(filterScreen, Activity.RESULT_OK, new Intent().putExtra("FILTER_ITEM", checked));
        page.findViewById(R.id.sortAndFilterApply).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        SortAndFilterData result = shadowOf(page).getResultIntent().getParcelableExtra("sortAndFilterParams");
        List<SimpleFilterItem> applied = result.getFiltersValue().getSelectedFacilities();
        // The order of the original list is kept: WiFi first, now checked.
        assertTrue(applied.get(0).getChecked());
        // Pool, absent from the returned list, ends up unchecked.
        assertFalse(applied.get(1).getChecked());
        assertTrue(page.isFinishing());
    }

    @Test
    public void leavingAFilterScreenWithBackKeepsTheFilters() {
        List<SimpleFilterItem> facilities = new ArrayList<>();
        facilities.add(new SimpleFilterItem(2L, "Pool", true));
        FilterData filters = new FilterData();
        filters.setSelectedFacilities(facilities);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SortAndFilterActivity.class)
                .putExtra("sortAndFilterParams", new SortAndFilterData(filters, null));
        SortAndFilterActivity page = Robolectric.buildActivity(SortAndFilterActivity.class, intent).setup().get();

        page.findViewById(R.id.sortAndFilterFacilities).performClick();
        // A cancelled result with null data, as when the filter screen is left with back.
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        page.findViewById(R.id.sortAndFilterApply).performClick();

        SortAndFilterData result = shadowOf(page).getResultIntent().getParcelableExtra("sortAndFilterParams");
        // Pool, checked at the start, is still checked after apply.
        assertTrue(result.getFiltersValue().getSelectedFacilities().get(0).getChecked());
    }
}
