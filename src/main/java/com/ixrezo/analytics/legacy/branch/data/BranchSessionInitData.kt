package com.ixrezo.analytics.legacy.branch.data

import android.app.Activity
import android.net.Uri

/**
 * What a Branch session start needs: the activity, the link data it was opened with, whether the
 * session is started again for a new intent, and the handlers of the init's outcome.
 */
data class BranchSessionInitData(
    val activity: Activity,
    val data: Uri?,
    val isInitOnNewIntent: Boolean,
    val branchInitSuccessHandler: (BranchSessionInitResponseData) -> Unit,
    val branchInitErrorHandler: () -> Unit
)
