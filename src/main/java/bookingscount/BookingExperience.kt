package bookingscount

import com.google.gson.annotations.SerializedName

/** The page part of [BookingCountEvent]. */
data class BookingExperience(
    @SerializedName("page_name")
    var pageName: String,
)
