/*
 * Runs FilterModel over three items, with Pool starting checked. It checks which items remain
 * checked after single and multi selection, and what its LiveData observer receives.
 */
package com.norbevia.android.presentation.search.filter.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.norbevia.android.logic.api.search.model.SimpleFilterItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Single-select checks one filter and clears the rest; multi-select keeps the others; observers hear each change. */
@RunWith(RobolectricTestRunner.class)
public class FilterModelTest {

    /**
     * JUnit makes a fresh test instance per method, so each test starts with Pool checked and
     * Wi-Fi and Spa unchecked.
     */
    private final SimpleFilterItem pool = new SimpleFilterItem(1L, "Pool", true);
    private final SimpleFilterItem wifi = new SimpleFilterItem(2L, "Wi-Fi", false);
    private final SimpleFilterItem spa = new SimpleFilterItem(3L, "Spa", false);
    private final FilterModel model = new FilterModel(new ArrayList<>(Arrays.asList(pool, wifi, spa)));

    @Test
    public void singleSelectLeavesOnlyTheChosenItemChecked() {
        List<List<SimpleFilterItem>> changes = new ArrayList<>();
        model.getItems().observeForever(changes::add);

        // The third argument false makes this a single selection, which also unchecks Pool.
        model.setItemChecked(wifi, true, false);

        assertEquals(Collections.singletonList(wifi), model.getCheckedItems());
        assertEquals(2, changes.size());
    }

    @Test
    public void multiSelectKeepsOtherItemsAndUncheckAllClearsThem() {
        // The third argument true keeps earlier checks, so Pool stays and Spa joins; the list
        // comes back in item order, Pool before Spa.
        model.setItemChecked(spa, true, true);
        assertEquals(Arrays.asList(pool, spa), model.getCheckedItems());

        model.uncheckAll();
        assertFalse(model.hasCheckedItems());
    }
}
