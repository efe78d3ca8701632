package app.analytics2

import com.google.gson.annotations.SerializedName
import com.eg.clickstream.schema_v5.Event

// The payload type shares its simple name with the clickstream interface, so it is written out in full
data class FormSucceeded(@SerializedName("event") private var event: app.analytics2.Event) : Event {
    /**
     * Empty companion lets extension functions hang off FormSucceeded.Companion.
     */
    companion object
}
