package com.ixrezo.bookings.data.sdui

/** The kind of analytics event that a server-driven UI element reports. */
enum class SDUIEventType {
    CLICK,
    IMPRESSION,
}
