package bookingscount

import com.google.gson.annotations.SerializedName

/** The event part of [BookingCountEvent]: its category and the page it was sent from. */
data class BookingEventDetails(
    @SerializedName("event_category")
    var eventCategory: String? = null,

    @SerializedName("action_location")
    var actionLocation: String? = null,
)
