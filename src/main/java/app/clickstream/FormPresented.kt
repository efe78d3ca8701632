package app.clickstream

import com.eg.clickstream.schema_v5.Event
import com.google.gson.annotations.SerializedName

/**
 * Data class representing a form being presented to a user.
 */
data class FormPresented (
    @SerializedName("event")
    private var event: app.clickstream.Event
) : Event {
    /**
     * Empty companion gives companion extension functions a receiver to attach to.
     */
    internal companion object
}
