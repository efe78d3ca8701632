package com.ixrezo.analytics.tracking.uisPrime

/** The part of a page whose UIS Prime extensions are kept apart. */
enum class Component {
    Results,
    FlightResults,
}
