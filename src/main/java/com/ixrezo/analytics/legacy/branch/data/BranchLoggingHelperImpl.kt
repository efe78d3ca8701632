/*
 * Logs Branch link data through the system event logger. Each call records a new BranchLinkEvent
 * carrying a one-entry map whose key identifies the kind of value.
 */
package com.ixrezo.analytics.legacy.branch.data

import com.ixrezo.bookings.platformfeatures.systemevent.SystemEventLogger

class BranchLoggingHelperImpl(private val systemEventLogger: SystemEventLogger) : BranchLoggingHelper {

    companion object {
        /**
         * These keys name the data fields in logged events, so changing them changes the recorded
         * field names.
         */
        const val BRANCH_JSON = "branch_json"
        const val BRANCH_CANONINCAL_URL = "branch_canonical_url"
    }

    /**
     * Logs the raw JSON string unchanged under BRANCH_JSON.
     */
    override fun logBranchJson(jsonString: String) {
        systemEventLogger.log(
            event = BranchLinkEvent(),
            data = mapOf<String, String>(
                BRANCH_JSON to jsonString
            )
        )
    }

    /**
     * Follows the same pattern as logBranchJson, but stores the URL under the canonical URL key.
     */
    override fun logBranchCanonicalUrl(canonicalUrl: String) {
        systemEventLogger.log(
            event = BranchLinkEvent(),
            data = mapOf<String, String>(
                BRANCH_CANONINCAL_URL to canonicalUrl
            )
        )
    }
}
