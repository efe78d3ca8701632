/*
 * Declares a single operation for firing a request at a given URL.
 */
package com.ixrezo.flights.results.common

interface UrlTracker {
    fun fireUrlTracker(url: String)
}
