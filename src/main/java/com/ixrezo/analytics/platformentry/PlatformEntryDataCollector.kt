package com.ixrezo.analytics.platformentry

/**
 * Collects how the user entered the app: the Branch link data and the URL the entry points at.
 */
interface PlatformEntryDataCollector {
    fun updateBranchData(
        referringLink: String,
        yieldCode: String,
        clickTimestampInSeconds: Long,
        isBranchLinkClicked: Boolean
    )

    fun updateTargetUrl(targetUrl: String)
}
