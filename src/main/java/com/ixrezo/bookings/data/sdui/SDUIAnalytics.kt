package com.ixrezo.bookings.data.sdui

/**
 * The analytics that a server-driven UI element or action carries: where it is ([location]) and
 * what was done ([action]), the event's kind, and the event's extensions and payload pairs, if any.
 */
data class SDUIAnalytics(
    val location: String,
    val action: String,
    val eventType: SDUIEventType = SDUIEventType.CLICK,
    val extensions: Map<String, Any>? = null,
    val payload: List<Pair<String, String>>? = null,
)
