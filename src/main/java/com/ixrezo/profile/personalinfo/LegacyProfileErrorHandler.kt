/*
 * Reacts to a failed profile result by logging a client error, then either showing a dialog or
 * pushing an SDUI error screen to the element consumer. A failure counts as a network error only
 * when its throwable is a NetworkErrorException, and only that case shows the dialog. Every other
 * throwable takes the error screen path.
 */
package com.ixrezo.profile.personalinfo

import android.accounts.NetworkErrorException
import androidx.fragment.app.FragmentManager
import com.ixrezo.bookings.androidcommon.utils.coroutines.CoroutineHelper
import com.ixrezo.bookings.data.sdui.element.SDUIElement
import com.ixrezo.bookings.data.sdui.transformer.SDUIElementConsumer
import com.ixrezo.bookings.utils.UDSDialogBuilder
import com.ixrezo.platformfeatures.result.EGResult
import com.ixrezo.profile.analytics.ProfileAnalyticsLogger
import com.ixrezo.profile.utils.ProfileErrorHandler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import optionals.PackageCardLoadingPlaceholder

class LegacyProfileErrorHandler(
    private val dialogBuilder: UDSDialogBuilder,
    private val fragmentManager: FragmentManager,
    private val coroutineHelper: CoroutineHelper,
    private val elementConsumer: SDUIElementConsumer,
    private val ioCoroutineDispatcher: CoroutineDispatcher,
    private val profileErrorScreenBuilder: ProfileErrorScreenBuilder,
    private val analyticsLogger: ProfileAnalyticsLogger
): ProfileErrorHandler {

    companion object {
        /**
         * Fragment tag used when the network dialog is shown.
         */
        const val DIALOG_TAG = "PROFILE_DIALOG_TAG"
    }

    override fun handleError(
        result: EGResult.Error<PackageCardLoadingPlaceholder>,
        call: suspend () -> Flow<EGResult<PackageCardLoadingPlaceholder>>
    ) {
        // Logged before branching, so every error is counted whichever branch follows.
        analyticsLogger.logClientError()
        if (result.throwable is NetworkErrorException) {
            dialogBuilder.buildUDSDialog().show(fragmentManager, DIALOG_TAG)
        } else {
            val element: SDUIElement = profileErrorScreenBuilder.build()
            // The consumer runs inside a coroutine on the injected IO dispatcher, so handleError
            // returns without waiting for the screen to be handled.
            coroutineHelper.getCoroutineScope(ioCoroutineDispatcher).launch { elementConsumer.handle(element) }
        }
    }
}
