/*
 * Contract for the inbox screen: flows of app context and optional context input, a
 * selected-conversation use case, a notification permission requester, the start screen to show,
 * and hooks for resume and deep-link handling.
 */
package com.ixrezo.communications.vm

import androidx.lifecycle.ViewModel
import com.ixrezo.communications.navigation.InboxScreen
import app.card.actions.FenroNixAppContext
import kotlinx.coroutines.flow.StateFlow
import permissions.PermissionRequester
import types.OptionalContextInput
import usecase.SelectedConversationUseCase

abstract class InboxViewModel : ViewModel() {
    abstract val fenroNixAppContext: StateFlow<FenroNixAppContext>

    abstract val optionalContextInput: StateFlow<OptionalContextInput>

    abstract val selectedConversationUseCase: SelectedConversationUseCase

    abstract val notificationPermissionRequester: PermissionRequester

    abstract val homeScreen: InboxScreen

    abstract fun onResume()

    abstract fun updateDeeplink()
}
