/*
 * Checks how the hotel card helper's texts depend on time. The helper is built with a string
 * provider, a clock that returns the mutable `now` field, and a calendar formatter that joins
 * start and end with a dash, so each result depends only on `now` and the hotel fixture. The test
 * moves `now` from late on the check-in day to just past the next midnight. It expects subtitle2
 * and the analytics action to switch from check-in to check-out wording, while subtitle1 stays the
 * date range.
 */
package com.ixrezo.bookings.storefront.trips

import com.ixrezo.bookings.androidcommon.calendar.CalendarDateSource
import com.ixrezo.bookings.androidcommon.utils.stringFetcher.StringProvider
import com.ixrezo.bookings.itin.tripstore.data.ItinHotel
import com.ixrezo.bookings.utils.DateTimeSource
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HotelFullBleedImageCardHelperImplTest {

    /**
     * One minute before midnight on the check-in day. It is a var so the test can move the clock
     * that the helper reads through the DateTimeSource below.
     */
    private var now = DateTime(2026, 6, 3, 23, 59)

    private val helper = HotelFullBleedImageCardHelperImpl(
        StringProvider(RuntimeEnvironment.getApplication()),
        object : DateTimeSource {
            override fun now() = now
        },
        object : CalendarDateSource {
            override fun formatStartDashEnd(start: String, end: String) = "$start - $end"
        },
    )

    private val hotel = ItinHotel(
        ItinHotel.PropertyInfo("Harbour Inn", ItinHotel.TimePolicy("3:00 PM"), ItinHotel.TimePolicy("11:00 AM")),
        ItinHotel.ItinTime(DateTime(2026, 6, 3, 15, 0), "Jun 3", "Wednesday, June 3"),
        ItinHotel.ItinTime(DateTime(2026, 6, 5, 11, 0), "Jun 5", "Friday, June 5"),
    )

    @Test
    fun theCardTurnsFromCheckInToCheckOutAtMidnightAfterTheCheckInDay() {
        assertEquals("Check in Wednesday, June 3 at 3:00 PM", helper.subtitle2(hotel))
        assertEquals("App.LS.TACS.24hrHotel.CheckIn", helper.analytics(hotel).action)

        // Just past the midnight after check-in. Before this step the check-in branch still held,
        // even though the check-in time had passed.
        now = DateTime(2026, 6, 4, 0, 1)

        assertEquals("Check out Friday, June 5 at 11:00 AM", helper.subtitle2(hotel))
        assertEquals("App.LS.TACS.24hrHotel.CheckOut", helper.analytics(hotel).action)
        // The range is the two short date texts joined by the stub formatter, and it does not
        // depend on `now`.
        assertEquals("Jun 3 - Jun 5", helper.subtitle1(hotel))
    }
}
