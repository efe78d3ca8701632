/*
 * Builds the hotel card's text and analytics from an itinerary hotel. The first subtitle is a
 * check-in to check-out date range. The second subtitle and the analytics action both switch on
 * whether the day of check-in has passed: before that point they describe check-in, and after it
 * they describe check-out.
 */
package com.ixrezo.bookings.storefront.trips

import com.ixrezo.bookings.R
import com.ixrezo.bookings.androidcommon.calendar.CalendarDateSource
import com.ixrezo.bookings.androidcommon.utils.stringFetcher.StringSource
import com.ixrezo.bookings.data.sdui.SDUIAnalytics
import com.ixrezo.bookings.itin.tripstore.data.ItinHotel
import com.ixrezo.bookings.utils.DateTimeSource

class HotelFullBleedImageCardHelperImpl(
    private val stringSource: StringSource,
    private val dateTimeSource: DateTimeSource,
    private val calendarDateProvider: CalendarDateSource,
) : HotelFullBleedImageCardHelper {
    override fun title(hotel: ItinHotel): String? {
        return hotel.hotelPropertyInfo?.name
    }

    /**
     * Returns null unless both medium dates exist; a range with only one end is never shown.
     */
    override fun subtitle1(hotel: ItinHotel): String? {
        val checkInShortDate = hotel.checkInDateTime?.localizedMediumDate
        val checkOutShortDate = hotel.checkOutDateTime?.localizedMediumDate
        if (checkInShortDate != null && checkOutShortDate != null) {
            return calendarDateProvider.formatStartDashEnd(checkInShortDate, checkOutShortDate)
        }
        return null
    }

    /**
     * Each branch returns null when either its full date or its policy time is missing.
     */
    override fun subtitle2(hotel: ItinHotel): String? {
        return if (isPastTheDayOfHotelCheckIn(hotel)) {
            val checkOutLongDate = hotel.checkOutDateTime?.localizedFullDate
            val checkOutTime = hotel.hotelPropertyInfo?.checkOutTimePolicy?.value
            return if (checkOutLongDate != null && checkOutTime != null) {
                stringSource.fetchWithPhrase(
                    R.string.hotel_card_check_out_time_TEMPLATE,
                    mapOf(
                        "checkout_date" to checkOutLongDate,
                        "checkout_time" to checkOutTime,
                    )
                )
            } else {
                null
            }
        } else {
            val checkInLongDate = hotel.checkInDateTime?.localizedFullDate
            val checkInTime = hotel.hotelPropertyInfo?.checkInStartTimePolicy?.value
            if (checkInLongDate != null && checkInTime != null) {
                stringSource.fetchWithPhrase(
                    R.string.hotel_card_check_in_time_TEMPLATE,
                    mapOf(
                        "checkin_date" to checkInLongDate,
                        "checkin_time" to checkInTime,
                    )
                )
            } else {
                null
            }
        }
    }

    /**
     * Uses the same check-in test as subtitle2, so the analytics action always names the phase
     * that the subtitle text describes.
     */
    override fun analytics(hotel: ItinHotel): SDUIAnalytics {
        val type =  if (isPastTheDayOfHotelCheckIn(hotel)) {
            "CheckOut"
        } else {
            "CheckIn"
        }
        return SDUIAnalytics(location = "App Landing", action = "App.LS.TACS.24hrHotel.$type")
    }

    /**
     * A missing check-in date counts as not past, which keeps the card in its check-in text. For a
     * check-in at 15:00 on day D, the threshold is midnight at the start of day D+1. The whole
     * check-in day therefore still shows check-in text, and check-out text begins only after that
     * midnight.
     */
    private fun isPastTheDayOfHotelCheckIn(hotel: ItinHotel): Boolean {
        val checkInDate = hotel.checkInDateTime?.dateTime ?: return false
        return checkInDate.plusDays(1).withTimeAtStartOfDay().isBefore(dateTimeSource.now())
    }
}
