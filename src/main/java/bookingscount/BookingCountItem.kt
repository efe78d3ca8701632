package bookingscount

import com.google.gson.annotations.SerializedName

/** One heading's count of bookings: the heading as its [code] and the [bookingCount]. */
data class BookingCountItem(
    @SerializedName("code")
    var code: String? = null,

    @SerializedName("booking_count")
    var bookingCount: Int = 0,
)
