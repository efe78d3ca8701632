package com.ixrezo.flights.rateDetails.tracking

import com.ixrezo.analytics.tracking.uisPrime.EventType

/**
 * The UIS Prime event type that a tracked event's type string names (in any case); an unknown or
 * missing type is [EventType.Unknown].
 */
fun String?.getEventType(): EventType = this?.let { EventType.fromString(it) } ?: EventType.Unknown
