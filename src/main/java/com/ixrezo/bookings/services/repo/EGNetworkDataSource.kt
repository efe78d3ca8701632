package com.ixrezo.bookings.services.repo

/**
 * Represents a network client: fetches the raw result [T] for the params [P].
 */
interface EGNetworkDataSource<in P, out T> {
    suspend fun fetch(params: P): T
}
