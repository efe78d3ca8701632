/*
 * Opens the phone's error activity with an intent that carries a search model, then follows its
 * retry tap to the next started activity to check that the search comes along.
 */
package com.norbevia.android.presentation.hotel.tabs.presenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.logic.search.model.SearchModel;
import com.norbevia.android.logic.search.model.SearchModelBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

/**
 * The phone's hotel error screen, opened with the search that led to the hotel: it says the hotel
 * can't be shown, reports its page, and its retry opens the search results for the same search.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelDetailsHotelErrorActivityTest {

    @Test
    public void retryOpensTheSearchResultsOfTheSameSearch() {
        // The check-in date is a fixed instant, so the model read back from the results intent can
        // be compared with equals.
        Date checkIn = new Date(1_900_000_000_000L);
        // The same extra key passes the model in here and, below, reads it back from the search
        // results intent.
        Intent intent = new Intent().putExtra("SEARCH_MODEL_EXTRA_KEY", new SearchModelBuilder().setCheckInDate(checkIn).build());
        HotelDetailsHotelErrorActivity screen = Robolectric.buildActivity(HotelDetailsHotelErrorActivity.class, intent).setup().get();

        assertEquals(screen.getString(R.string.hotel_error_message), ((TextView) screen.findViewById(R.id.hotel_error_message)).getText().toString());
        // The page report is already present right after setup, before any tap.
        assertEquals("Hotel details error", AppComponent.AppComponentHelper.get(screen).reportingService().getValues().get("Page"));

        screen.findViewById(R.id.button_retry).performClick();
        Intent search = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.norbevia.android.presentation.search.result.router.SearchResultPageActivity", search.getComponent().getClassName());
        // The model comes back as a Parcelable extra, and a matching check-in date shows that the
        // retry passes the same search on.
        assertEquals(checkIn, ((SearchModel) search.getParcelableExtra("SEARCH_MODEL_EXTRA_KEY")).getCheckInDate());
    }
}
