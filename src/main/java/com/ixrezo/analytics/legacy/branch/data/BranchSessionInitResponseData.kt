package com.ixrezo.analytics.legacy.branch.data

/**
 * The deep-link data read from a successful Branch session init.
 */
data class BranchSessionInitResponseData(
    val canonicalURL: String?,
    val isBranchLinkClicked: Boolean,
    val cgpUniversalToLobMap: Map<String, String>?,
    val customerPlacement: String?,
    val forceBucket: String?,
    val abovCode: String?
)
