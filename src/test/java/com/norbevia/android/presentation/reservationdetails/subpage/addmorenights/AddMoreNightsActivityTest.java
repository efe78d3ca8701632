/*
 * Opens the add-more-nights subpage on the signed-in stay, waits for the hotel name, clicks the
 * button and unpacks the SearchModel parcelable from the intent it started. The search form is
 * matched by its class name string, and the dates are compared as epoch milliseconds of UTC
 * midnights.
 */
package com.norbevia.android.presentation.reservationdetails.subpage.addmorenights;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.logic.search.model.SearchModel;
import com.norbevia.android.presentation.reservationdetails.subpage.ReservationSubpageTest;
import com.norbevia.android.ui.common.IntentExtraKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.ZoneOffset;

/**
 * The signed-in user's stay: adding nights opens the search form on the same hotel, from the stay's
 * check-out day for one night.
 */
@RunWith(RobolectricTestRunner.class)
public class AddMoreNightsActivityTest extends ReservationSubpageTest {

    @Test
    public void addingNightsSearchesTheHotelFromCheckOut() throws Exception {
        AddMoreNightsActivity page = Robolectric.buildActivity(AddMoreNightsActivity.class,
                stayIntent(AddMoreNightsActivity.class, "s-4711")).setup().get();
        TextView hotel = page.findViewById(R.id.addMoreNightsHotel);
        idleUntil(() -> hotel.getText().length() > 0);
        assertEquals("Old Town Suites", hotel.getText().toString());
        page.findViewById(R.id.addMoreNightsButton).performClick();

        Intent form = shadowOf(page).getNextStartedActivity();
        // Matched by name string, so the test needs no reference to the form's class.
        assertEquals("com.norbevia.android.presentation.search.form.router.SearchFormActivity", form.getComponent().getClassName());
        SearchModel search = form.getParcelableExtra(IntentExtraKey.SEARCH_MODEL_EXTRA_KEY.getKey());
        assertEquals(Long.valueOf(245510L), search.getHotelId());
        assertEquals("Old Town Suites", search.getDestinationData().getDestinationName());
        // Check-in is expected at UTC midnight of the stay's check-out day, so getTime must match
        // that UTC instant exactly.
        assertEquals(LocalDate.of(2030, 6, 15).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli(), search.getCheckInDate().getTime());
        // Check-out is one day after check-in, so the search covers exactly one night.
        assertEquals(LocalDate.of(2030, 6, 16).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli(), search.getCheckOutDate().getTime());
    }
}
