/*
 * Hands the lifecycle library a ConversationDetailsViewModel for one conversation, passing its
 * Apollo client, conversation id, analytics, telemetry and event bus straight to the constructor.
 */
package com.eg.zenlatro.fenronix.legacy.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.conversation.analytics.ConversationDetailsAnalytics
import com.apollographql.apollo3.ApolloClient
import com.eg.calnovan.providers.TelemetryProvider
import signals.SignalProvider

/** Makes the [ConversationDetailsViewModel] of one conversation. */
class ConversationDetailsViewModelFactory(
    private val apolloClient: ApolloClient,
    private val conversationId: String,
    private val analytics: ConversationDetailsAnalytics,
    private val telemetryProvider: TelemetryProvider,
    private val eventBus: SignalProvider,
) : ViewModelProvider.Factory {
    /**
     * Whatever class modelClass names, a ConversationDetailsViewModel is returned.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        ConversationDetailsViewModel(apolloClient, conversationId, analytics, telemetryProvider, eventBus) as T
}
