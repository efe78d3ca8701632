/*
 * Hand-builds a layout that holds only the widgets whose ids the filter helper reads, so no real
 * filter screen is needed. With the max-price slider pushed to its top and a price multiplier of 2
 * on the result, setUpRequest is run and the max total price is expected to be zero. withId sets
 * an id and returns the same view, so each widget can be created, tagged and added in one
 * expression.
 */
package com.norbevia.android.modules.search.filter.presenter.viewhelper;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.norbevia.android.R;
import com.norbevia.android.common.widget.CheckBoxCenter;
import com.norbevia.android.modules.search.filter.view.SearchHotelFiltersView;
import com.norbevia.common.model.search.FilterParams;
import com.norbevia.common.model.search.HotelSearchResult;
import com.norbevia.common.model.search.PriceFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The filter screen's widgets become the search's filters; the price slider at its top ("+")
 * leaves the price open.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchFilterViewHelperTest {

    @Test
    public void theTopPriceOfAMultipliedResultLeavesThePriceOpen() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // After setContentView these views sit in the activity's window, where
        // SearchHotelFiltersView looks them up by id.
        LinearLayout widgets = new LinearLayout(screen);
        widgets.addView(withId(new EditText(screen), R.id.txt_search_filter_freetext));
        // One CheckBoxCenter is added for each of the five star-rating ids.
        for (int star : new int[] {R.id.star_rating_1, R.id.star_rating_2, R.id.star_rating_3, R.id.star_rating_4, R.id.star_rating_5}) {
            widgets.addView(withId(new CheckBoxCenter(screen), star));
        }
        SeekBar maxPrice = withId(new SeekBar(screen), R.id.max_price_seeker);
        widgets.addView(maxPrice);
        widgets.addView(withId(new SeekBar(screen), R.id.min_guestrating_seeker));
        widgets.addView(withId(new CheckBox(screen), R.id.ser_f_searchfilter_dealsonly_btn));
        screen.setContentView(widgets);
        // The slider's range comes from the helper's divider constant, so progress equal to max is
        // the slider's top position whatever that constant is.
        maxPrice.setMax(SearchFilterConstants.getMaxPriceFilterDevider());
        maxPrice.setProgress(maxPrice.getMax());
        HotelSearchResult result = new HotelSearchResult();
        result.setPriceFilter(new PriceFilter());
        // A price multiplier of 2 is set, which is the case named in the test's title.
        result.getPriceFilter().setPriceFilterMultiplier(2);
        FilterParams filters = new FilterParams();

        // The helper reads the widgets through the view and writes the request values into
        // filters, using the result's price filter.
        SearchFilterViewHelper.setUpRequest(new SearchHotelFiltersView(screen.getWindow()), filters, result);

        // The open price is stored as zero, not left null.
        assertEquals(Integer.valueOf(0), filters.getMaxTotalPrice());
    }

    /**
     * Being generic, the method returns the caller's own widget type, so it needs no cast.
     */
    private static <V extends View> V withId(V view, int id) {
        view.setId(id);
        return view;
    }
}
