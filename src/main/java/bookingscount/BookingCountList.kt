package bookingscount

import com.google.gson.annotations.SerializedName

/** The counted bookings of [BookingCountEvent], one item per heading. */
data class BookingCountList(
    @SerializedName("booking_count_list")
    var bookingCountList: Array<BookingCountItem>? = null,
)
