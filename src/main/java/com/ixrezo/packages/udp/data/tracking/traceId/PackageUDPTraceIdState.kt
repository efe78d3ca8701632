package com.ixrezo.packages.udp.data.tracking.traceId

/**
 * Where the UDP page's trace ids are: none yet, collected from the page's queries, being merged
 * by merge analytics, merged, or failed to merge.
 */
sealed class PackageUDPTraceIdState {
    object Idle : PackageUDPTraceIdState()

    data class Collected(val traceIds: List<String>) : PackageUDPTraceIdState()

    data class Merging(val traceIds: List<String>) : PackageUDPTraceIdState()

    data class Merged(val traceIds: List<String>) : PackageUDPTraceIdState()

    data class Error(val error: Throwable, val traceIds: List<String>) : PackageUDPTraceIdState()
}
