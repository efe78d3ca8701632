/*
 * Contract for the conversation details screen: shared flows of screen actions and conversation
 * ids, a tracking provider, and a call that triggers a refresh by id.
 */
package com.ixrezo.communications.vm

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.SharedFlow
import tracking.TrackingProvider

abstract class CommCenterConversationDetailsViewModel : ViewModel() {
    abstract val localTracking: TrackingProvider

    abstract val conversationDetailsState: SharedFlow<ConversationDetailsActions>

    abstract val conversationIdState: SharedFlow<String>

    abstract fun refreshConversationDetailsScreen(conversationId: String)
}
