/*
 * Pairs a toolbar's accessibility description with the navigation icon type it shows.
 */
package com.ixrezo.profile.utils

import com.eg.sharedui.NoTestCoverageGenerated
import toolbarstyle.NavigationType as InboxButtonModel

@NoTestCoverageGenerated
data class ToolbarOptions(
    val contentDescription: String,
    val navIcon: InboxButtonModel
)
