/*
 * Holds the conversation id taken from a navigation intent as a response state, and keeps an app
 * context that is re-read from its source on each resume. A null or blank id becomes an error
 * state and is logged to telemetry, and any other id becomes a success.
 */
package com.ixrezo.communications.vm

import com.eg.calnovan.providers.TelemetryProvider
import com.ixrezo.communications.util.FenroNixAppContextSource
import app.card.actions.FenroNixAppContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import app.graphql.Response2 as Response
import telemetry.TelemetryEvent
import telemetry.TelemetryLevel

class InboxConversationDetailViewModelImpl(
    private val appContextSource: FenroNixAppContextSource,
    private val telemetryProvider: TelemetryProvider
) : InboxConversationDetailViewModel() {

    /**
     * Starts as loading with no data until updateConversationIdFromIntent is called.
     */
    private val _conversationIdState: MutableStateFlow<Response<String>> = MutableStateFlow(Response.LoadingResponse(null))
    override val conversationIdState: StateFlow<Response<String>> = _conversationIdState

    /**
     * Read once at construction; later values come only from onResume.
     */
    private val _optionalContextInput: MutableStateFlow<FenroNixAppContext> = MutableStateFlow(appContextSource.provideAppContext())
    override val optionalContextInput: StateFlow<FenroNixAppContext> = _optionalContextInput

    override fun onResume() {
        _optionalContextInput.value = appContextSource.provideAppContext()
    }

    override fun updateConversationIdFromIntent(conversationId: String?) {
        // Whitespace-only ids also take this error branch.
        if (conversationId.isNullOrBlank()) {
            val conversationScreenNullIdError = IllegalArgumentException("conversation id cannot be null")
            // The error state carries the exception, so observers can see why the id is missing.
            _conversationIdState.update { Response.ErrorResponse<String>(null, conversationScreenNullIdError) }
            telemetryProvider.log(
                TelemetryEvent("AndroidInteractionsConversationDetailError", TelemetryLevel.ERROR),
                null,
                "Conversation screen id is null, bad navigation to the screen",
                conversationScreenNullIdError
            )
        } else {
            _conversationIdState.update { Response.SuccessResponse(conversationId, extensions = emptyMap()) }
        }
    }
}
