/*
 * Hands three filters to the filter screen through the FILTER_ITEM extra, toggles one in the list,
 * presses apply, and reads the same extra back from the result intent.
 */
package com.norbevia.android.presentation.search.filter.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.norbevia.android.R;
import com.norbevia.android.logic.api.search.model.SimpleFilterItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The filter screen lists the filters it is handed; the ones checked when applying are handed
 * back, and the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterActivityTest {

    @Test
    public void theCheckedFiltersAreHandedBack() {
        ArrayList<SimpleFilterItem> filters = new ArrayList<>();
        filters.add(new SimpleFilterItem(1L, "Free WiFi", false));
        filters.add(new SimpleFilterItem(2L, "Pool", true));
        filters.add(new SimpleFilterItem(3L, "Parking", false));
        // The list goes in under the plain key FILTER_ITEM, the same key the result is read from
        // below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FilterActivity.class).putExtra("FILTER_ITEM", filters);
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, intent).setup().get();
        ListView list = filter.findViewById(R.id.filterItems);
        // Pool was passed in checked, so row 1 starts checked in the list.
        assertTrue(list.isItemChecked(1));

        // Clicking row 0 checks Free WiFi; Parking at row 2 stays unchecked.
        shadowOf(list).performItemClick(0);
        filter.findViewById(R.id.filterApply).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        @SuppressWarnings("unchecked")
        List<SimpleFilterItem> applied = (List<SimpleFilterItem>) shadowOf(filter).getResultIntent().getSerializableExtra("FILTER_ITEM");
        // Two filters come back, Free WiFi then Pool, in list order; Parking is left out because
        // it was never checked.
        assertEquals(2, applied.size());
        assertEquals("Free WiFi", applied.get(0).getTitle());
        assertEquals("Pool", applied.get(1).getTitle());
        assertTrue(filter.isFinishing());
    }
}
