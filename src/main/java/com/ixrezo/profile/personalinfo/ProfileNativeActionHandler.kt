/*
 * Carries out native profile actions: loading the page, showing a snackbar, emitting a scroll
 * position and publishing anchored views, each through its own injected collaborator.
 */
package com.ixrezo.profile.personalinfo

import com.ixrezo.bookings.androidcommon.snackbar.SnackbarObserver
import com.ixrezo.profile.utils.AnchoredViewsFlowProvider
import com.ixrezo.profile.utils.PositionObserver

class ProfileNativeActionHandler(
    private val pageLoader: PageLoader,
    private val snackbarObserver: SnackbarObserver,
    private val positionObserver: PositionObserver,
    private val anchoredViewsFlowProvider: AnchoredViewsFlowProvider
): NativeActionHandler {
    /**
     * Runs in the caller's coroutine, so during collection each action finishes before the
     * subscriber takes the next event.
     */
    override suspend fun handle(action: NativeAction) {
        when (action) {
            LoadAction -> pageLoader.load()
            is ToastAction -> snackbarObserver.onShowSnackbar(action.text)
            is PositionAction -> positionObserver.emit(action.position)
            is DisplayAnchoredViewsAction -> anchoredViewsFlowProvider.getFlow().emit(action.views)
        }
    }
}
