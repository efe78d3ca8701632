/*
 * Contract for the inbox conversation detail screen: a conversation id wrapped in a response
 * state, an app context flow, and hooks for resume and intent input.
 */
package com.ixrezo.communications.vm

import androidx.lifecycle.ViewModel
import app.card.actions.FenroNixAppContext
import kotlinx.coroutines.flow.StateFlow
import app.graphql.Response2 as Response

abstract class InboxConversationDetailViewModel : ViewModel() {
    abstract val conversationIdState: StateFlow<Response<String>>

    abstract val optionalContextInput: StateFlow<FenroNixAppContext>

    abstract fun onResume()

    abstract fun updateConversationIdFromIntent(conversationId: String?)
}
