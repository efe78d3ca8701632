package com.ixrezo.bookings.androidcommon.performance

/**
 * A screen that the performance tracker follows: [id] names it in traces, and [operationName] is
 * the GraphQL operation whose response carries the screen's page data (its trace id and page
 * identity).
 */
interface ScreenIdentifier {
    val id: String
    val operationName: String
}
