/*
 * Holds a destination's full name for telemetry; null when not set.
 */
package app.telemetry.events

import com.google.gson.annotations.SerializedName

data class Destination(
    @SerializedName("destination_full_name")
    var destinationFullName: String? = null
) {
    companion object
}
