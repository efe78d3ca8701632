package bookingscount

import com.google.gson.annotations.SerializedName

/**
 * The help center's count of a traveller's bookings, sent when the booking details page shows them.
 */
data class BookingCountEvent(
    @SerializedName("event")
    var event: BookingEventDetails,

    @SerializedName("experience")
    var experience: BookingExperience,

    @SerializedName("booking_count_list")
    var bookingCountList: BookingCountList?,
) : com.eg.clickstream.schema_v5.Event
