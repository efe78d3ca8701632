package app.telemetry.events

import com.google.gson.annotations.SerializedName

/**
 * Records which search field a typeahead event concerns; null when unset.
 */
data class Typeahead(
    @SerializedName("search_field")
    var searchField: String? = null
) {
    companion object
}
