/*
 * A single Robolectric test builds the more-filters screen from an intent that carries a search
 * model and a search result. It checks the lists the screen fills and changes two check marks. It
 * then presses back and reads the search model out of the result intent. The item helper makes
 * filter items that differ only by id and title.
 */
package com.norbevia.android.modules.search.morefilters.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.norbevia.android.R;
import com.norbevia.android.modules.search.form.model.SearchModel;
import com.norbevia.common.model.search.HotelSearchResult;
import com.norbevia.common.model.search.SimpleFilterItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Arrays;
import java.util.Collections;

/**
 * The more filters screen lists the search result's accommodation types and amenities, checked as
 * the search filters them, hides a group the result has none of, and hands the search back with
 * the rows checked when the user goes back.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreFiltersActivityTest {

    @Test
    public void backHandsTheSearchBackWithTheCheckedFilters() {
        SimpleFilterItem hotel = item(1L, "Hotel");
        SimpleFilterItem apartment = item(2L, "Apartment");
        SimpleFilterItem pool = item(7L, "Pool");
        HotelSearchResult result = new HotelSearchResult();
        result.setAccommodations(Arrays.asList(hotel, apartment));
        result.setAmenities(Collections.singletonList(pool));
        SearchModel search = new SearchModel();
        // Only the pool is in the search's amenity filter. So the one amenities row should start
        // checked, while no accommodation filter is set.
        search.getFilters().setAmenities(Collections.singletonList(pool));
        Intent intent = new Intent()
                .putExtra(MoreFiltersActivity.INTENT_EXTRA_SEARCH_PARAMS, search)
                .putExtra(MoreFiltersActivity.INTENT_EXTRA_SEARCH_RESULT, result);

        MoreFiltersActivity screen = Robolectric.buildActivity(MoreFiltersActivity.class, intent).setup().get();
        ListView accommodations = screen.findViewById(R.id.ser_mor_p_morefilters_lst_accomodations);
        ListView amenities = screen.findViewById(R.id.ser_mor_p_morefilters_lst_amenities);
        // Two accommodation rows come from the result's two types. The themes list is expected to
        // be hidden because the result is given no themes.
        assertEquals(2, accommodations.getCount());
        assertTrue(amenities.isItemChecked(0));
        assertEquals(View.GONE, screen.findViewById(R.id.ser_mor_p_morefilters_lst_themes).getVisibility());

        // Row 1 is the apartment. After this and unchecking the pool, the handed-back filters
        // should hold exactly the apartment and no amenities.
        accommodations.setItemChecked(1, true);
        amenities.setItemChecked(0, false);
        // Back goes through onKeyDown with a key-down event, the path a hardware back key takes.
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(screen).getResultCode());
        SearchModel handedBack = (SearchModel) Shadows.shadowOf(screen).getResultIntent()
                .getSerializableExtra(MoreFiltersActivity.INTENT_EXTRA_SEARCH_PARAMS);
        // The expected list holds the same apartment item that was put into the result, compared
        // with equals.
        assertEquals(Collections.singletonList(apartment), handedBack.getFilters().getAccomodationTypes());
        assertTrue(handedBack.getFilters().getAmenities().isEmpty());
    }

    /**
     * Sets only id and title. The ids 1, 2 and 7 keep the three items distinct.
     */
    private static SimpleFilterItem item(long id, String title) {
        SimpleFilterItem item = new SimpleFilterItem();
        item.setId(id);
        item.setTitle(title);
        return item;
    }
}
