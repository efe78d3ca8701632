package analytics

import com.eg.clickstream.Event
import com.google.gson.Gson

/**
 * A clickstream event that the server names for a component (its name and version), sent through
 * `Tracking.track` with the server's payload for it.
 */
data class DataResult(val eventName: String, val eventVersion: String?) : Event {
    /** The payload that names the server's event: its name and version as JSON. */
    fun serverSidePayload(): String = Gson().toJson(this)
}
