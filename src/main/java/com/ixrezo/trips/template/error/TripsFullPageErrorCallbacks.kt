package com.ixrezo.trips.template.error

import errorinfo.ErrorInfo
import errorinfo.toErrorInfo
import sharedui.Response
import sharedui.Response.ErrorResponse
import tracking.Tracking

/**
 * One shared no-op, used for both callbacks when nothing should be tracked.
 */
private val noOp: () -> Unit = { }

/**
 * Sets up error callbacks that track the given fixed error info
 */
fun fullPageErrorCallbacksForFixedInfo(
    tracking: Tracking,
    errorInfo: ErrorInfo,
): Pair<() -> Unit, () -> Unit> =
    Pair(
        fullPageErrorMessagePresentedCallback(tracking, errorInfo),
        fullPageTryAgainCallback(tracking),
    )

/**
 * Sets up error callbacks based on current response from sharedUI: Error Message Presented is always tracked,
 * with error info only when the current response is an ErrorResponse
 */
fun fullPageErrorCallbacksForSharedUiResult(
    tracking: Tracking,
    currentResult: () -> Response<*>,
): Pair<() -> Unit, () -> Unit> =
    Pair(
        { tracking.track(buildFullPageErrorMessagePresented((currentResult() as? ErrorResponse)?.toErrorInfo())) },
        fullPageTryAgainCallback(tracking),
    )

/**
 * Sets up error callbacks for applying template when only the viewArgs.tid is set:
 * callbacks for Trip Item Details are set up, otherwise both callbacks are no-ops
 */
fun fullPageErrorCallbacksForTidTemplateFetchOnly(
    tracking: Tracking,
    isTripItemDetails: Boolean,
): Pair<() -> Unit, () -> Unit> =
    if (isTripItemDetails) {
        // Both callbacks track events, the first on message shown and the second on Try Again.
        fullPageErrorCallbacksForFixedInfo(tracking, ErrorInfo.info())
    } else {
        // Neither callback tracks anything on screens other than Trip Item Details.
        Pair(noOp, noOp)
    }

/**
 * The error info is captured when the callback is built, so every call tracks the same value,
 * including null.
 */
fun fullPageErrorMessagePresentedCallback(
    tracking: Tracking,
    errorInfo: ErrorInfo?,
): () -> Unit = {
    tracking.track(
        buildFullPageErrorMessagePresented(errorInfo),
    )
}

/**
 * Carries no error info; each call tracks one Try Again click.
 */
fun fullPageTryAgainCallback(
    tracking: Tracking,
): () -> Unit = {
    tracking.track(
        buildFullPageErrorTryAgainClicked(),
    )
}
