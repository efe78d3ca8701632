package com.ixrezo.packages.core.analytics

/**
 * What one merge analytics call gave: it went through, or it failed with the throwable.
 */
sealed class PackagesMergeAnalyticsResult {
    object Success : PackagesMergeAnalyticsResult()

    data class Error(val throwable: Throwable) : PackagesMergeAnalyticsResult()
}
