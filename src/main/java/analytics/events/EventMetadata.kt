/*
 * Carries an event's session, timestamp and optional custom key map.
 */
package analytics.events

import kotlin.collections.emptyMap

data class EventMetadata @JvmOverloads constructor(
    val sessionId: String,
    val timestamp: Long,
    val additionalCustomKeys: Map<String, String> = emptyMap()
)
