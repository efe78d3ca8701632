/*
 * Checks the search model that SearchModelBuilder builds against a clock fixed at noon, so default
 * dates and night counts never depend on when the tests run. Each test makes its own builder from
 * that clock, either empty or seeded from a last-viewed hotel. It then reads the built model's
 * dates, nights, rooms, guests or parcelled copy.
 */
package com.norbevia.android.logic.search.model;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.norbevia.android.logic.api.hoteldetails.model.local.LastViewedHotelBean;
import com.norbevia.android.logic.time.TimeProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.GregorianCalendar;

/** The search request's defaults and its rules for nights, check-out and parcelling. */
@RunWith(RobolectricTestRunner.class)
public class SearchModelBuilderTest {

    /**
     * A clock frozen at noon. getCalendar makes a fresh calendar on each call, so a caller that
     * changes the returned calendar cannot shift later readings.
     */
    private static final TimeProvider NOON_1_MARCH = new TimeProvider() {
        @Override
        public Calendar getCalendar() {
            return new GregorianCalendar(2026, Calendar.MARCH, 1, 12, 0);
        }

        @Override
        public long now() {
            // now is derived from the same calendar, so both ways of reading the clock agree.
            return getCalendar().getTimeInMillis();
        }
    };

    @Test
    public void defaultsAreTonightForOneAdultRoom() {
        SearchModel model = new SearchModelBuilder(NOON_1_MARCH).build();

        // Check-in is midnight of the clock's day, not noon: the expected date has no time of day,
        // so the built model must carry none either.
        assertEquals(new GregorianCalendar(2026, Calendar.MARCH, 1).getTime(), model.getCheckInDate());
        assertEquals(new GregorianCalendar(2026, Calendar.MARCH, 2).getTime(), model.getCheckOutDate());
        assertEquals(1, model.getNights());
        assertEquals(1, model.getRooms().size());
    }

    @Test
    public void nightsAreClampedToOneAndTwentyEight() {
        SearchModelBuilder builder = new SearchModelBuilder(NOON_1_MARCH);

        // The same builder is reused. 0 nights gives 1, then 40 gives NIGHTS_MAX, so the upper
        // clamp still holds after an earlier setNights call.
        assertEquals(1, builder.setNights(0).build().getNights());
        assertEquals(SearchModelConstants.NIGHTS_MAX, builder.setNights(40).build().getNights());
    }

    @Test
    public void checkOutBeforeCheckInIsMovedToTheNextDay() {
        SearchModelBuilder builder = new SearchModelBuilder(NOON_1_MARCH);
        // A check-out earlier than the default check-in. validateCheckOutDate moves it to the day
        // after check-in rather than keeping or rejecting it.
        builder.setCheckOutDate(new GregorianCalendar(2026, Calendar.FEBRUARY, 20).getTime());

        assertEquals(new GregorianCalendar(2026, Calendar.MARCH, 2).getTime(),
                builder.validateCheckOutDate().getCheckOutDate());
    }

    @Test
    public void lastViewedHotelGivesItsRoomsAndStay() {
        LastViewedHotelBean hotel = new LastViewedHotelBean();
        hotel.setHotelId(42L);
        hotel.setCheckInDate(new GregorianCalendar(2026, Calendar.APRIL, 10).getTime());
        hotel.setCheckOutDate(new GregorianCalendar(2026, Calendar.APRIL, 13).getTime());
        // Rooms arrive as JSON: one room with two adults and one child aged five, which the model
        // counts as 2 adults and 1 child.
        hotel.setRoomsListJson("[{\"numAdults\":2,\"childrenAges\":[5]}]");

        SearchModel model = new SearchModelBuilder(hotel, NOON_1_MARCH).build();

        assertEquals(Long.valueOf(42L), model.getDestinationData().getHotelId());
        // Three nights come from the hotel's check-in and check-out, three days apart, and not
        // from the clock's default of one.
        assertEquals(3, model.getNights());
        assertEquals(2, model.getAdultCount());
        assertEquals(1, model.getChildCount());
    }

    @Test
    public void parcelRoundTripKeepsTheModel() {
        SearchModel model = new SearchModelBuilder(NOON_1_MARCH).setNights(3).setSortOrder("PRICE").build();
        Parcel parcel = Parcel.obtain();
        model.writeToParcel(parcel, 0);
        // Rewinding to position 0 is needed before reading, or CREATOR would start reading at the
        // end of the written data.
        parcel.setDataPosition(0);

        // Equality goes through SearchModel's equals, so the round trip must keep the nights and
        // sort order set above.
        assertEquals(model, SearchModel.CREATOR.createFromParcel(parcel));
        parcel.recycle();
    }
}
