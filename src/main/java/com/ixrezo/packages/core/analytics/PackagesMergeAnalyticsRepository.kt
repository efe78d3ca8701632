package com.ixrezo.packages.core.analytics

import kotlinx.coroutines.flow.Flow as Flow2

/**
 * Repository interface for merge analytics data fetching.
 */
interface PackagesMergeAnalyticsRepository {
    
    /**
     * Tracks merge analytics data.
     * @param messageType The type of message being processed
     * @param traceIds List of trace IDs to track
     * @return Flow2<PackagesMergeAnalyticsResult>
     */
    suspend fun trackMerge(messageType: String, traceIds: List<String>): Flow2<PackagesMergeAnalyticsResult>
}
