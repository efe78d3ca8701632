package analytics

import com.eg.clickstream.Event

/**
 * A clickstream event that the server names for a component (its name and version), sent through
 * `Tracking.track` with the server's payload for it.
 */
data class DataResult(val eventName: String, val eventVersion: String?) : Event
