package com.ixrezo.profile.utils

import com.ixrezo.profile.jacoco.NoTestCoverageGenerated
import icons.InboxButtonModel

/**
 * Equality and copy come from the data class over both fields.
 */
@NoTestCoverageGenerated
data class ToolbarOptions(
    val contentDescription: String,
    val navIcon: InboxButtonModel
)
