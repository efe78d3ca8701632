/*
 * Builds a ConversationViewModel from dependencies the factory holds, passing the stored
 * conversation id and its signal, analytics and telemetry providers through create.
 */
package app.conversation.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.m1_2

import com.eg.calnovan.providers.TelemetryProvider

import analytics.Analytics
import signals.SignalProvider
import calnovan.viewmodel.MutationViewModel2

class ConversationViewModelFactory(
    val viewModel: MutationViewModel2,
    val conversationId: String,
    private val analytics: Analytics,
    val telemetryProvider: TelemetryProvider,
    val signalProvider: SignalProvider
) :
    m1_2.d_2() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Argument order differs from the factory's constructor: signalProvider comes before
        // analytics.
        return ConversationViewModel(viewModel, conversationId, signalProvider, analytics, telemetryProvider) as T
    }
}
