/*
 * Declares a contract for types that supply a component id string.
 */
package com.ixrezo.bookings.performance.tracker.model

interface ComponentId {
    fun id(): String
}
