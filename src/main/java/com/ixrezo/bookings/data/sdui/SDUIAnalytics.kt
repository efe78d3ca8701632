package com.ixrezo.bookings.data.sdui

import kotlinx.serialization.Serializable

/**
 * The analytics that a server-driven UI element or action carries: where it is ([location]) and
 * what was done ([action]), the event's kind, and the event's extensions and payload pairs, if any.
 * Serializable, as the actions that carry it are.
 */
@Serializable
data class SDUIAnalytics(
    val location: String,
    val action: String,
    val eventType: SDUIEventType = SDUIEventType.CLICK,
    val extensions: Map<String, String>? = null,
    val payload: List<Pair<String, String>>? = null,
)
