package com.ixrezo.analytics.legacy.branch.data

/**
 * Logs what Branch hands back for a link: its JSON data and its canonical URL.
 */
interface BranchLoggingHelper {
    fun logBranchJson(jsonString: String)
    fun logBranchCanonicalUrl(canonicalUrl: String)
}
