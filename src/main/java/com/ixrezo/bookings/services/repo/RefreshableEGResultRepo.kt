package com.ixrezo.bookings.services.repo

/**
 * A repo whose results can be fetched again on request; a refresh reaches the flows that [load]
 * gave out for the same params.
 */
interface RefreshableEGResultRepo<P : Any, R> : EGResultRepo<P, R> {
    /**
     * Fetches the result for [params] again when the repo's limit allows it, or at once when
     * [forceFetch] is set.
     */
    fun refresh(params: P, forceFetch: Boolean)
}
