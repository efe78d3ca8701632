/*
 * Checks the two pieces of state in the conversation-detail view model. The conversation id state
 * starts as Loading, becomes an Error with one telemetry event logged at ERROR level for a blank
 * id, and becomes a Success carrying the id for a non-blank one. The optional context input comes
 * from the app-context source, which here follows the `online` field, and onResume reads it again.
 */
package com.ixrezo.communications.vm

import app.card.actions.FenroNixAppContext
import app.graphql.Response2
import com.eg.calnovan.providers.TelemetryProvider
import com.ixrezo.communications.util.FenroNixAppContextSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import telemetry.TelemetryEvent
import telemetry.TelemetryLevel

class InboxConversationDetailViewModelImplTest {
    /**
     * The source reads this field each time it is asked, so flipping it shows whether the view
     * model reads the context again.
     */
    private var online = true
    private val appContextSource = object : FenroNixAppContextSource {
        override fun provideAppContext() = FenroNixAppContext(isInternetAvailable = online, shouldDisplayPushOptInReminder = false)
    }
    /**
     * Each log or logEvent call is kept as a pair of event and throwable, so the assertions can
     * check both.
     */
    private val logged = mutableListOf<Pair<TelemetryEvent, Throwable?>>()
    private val telemetry = object : TelemetryProvider {
        override fun log(event: TelemetryEvent, data: Map<String, String?>?, message: String?, throwable: Throwable?) {
            logged += event to throwable
        }

        override fun logEvent(event: TelemetryEvent, data: Map<String, String?>) {
            logged += event to null
        }
    }

    @Test
    fun theConversationIdFromTheIntentBecomesTheScreensStateAndABlankOneAnError() {
        val viewModel = InboxConversationDetailViewModelImpl(appContextSource, telemetry)
        assertTrue(viewModel.conversationIdState.value is Response2.Loading)

        // A whitespace-only id counts as blank.
        viewModel.updateConversationIdFromIntent("  ")
        val error = viewModel.conversationIdState.value as Response2.Error
        // The error state carries the same throwable that was logged.
        assertEquals(error.throwable, logged.single().second)
        assertEquals(TelemetryLevel.ERROR, logged.single().first.level)

        viewModel.updateConversationIdFromIntent("conv-7")
        // A later valid id replaces the earlier error.
        assertEquals("conv-7", (viewModel.conversationIdState.value as Response2.Success).data)
    }

    @Test
    fun resumingReadsTheAppContextAgain() {
        val viewModel = InboxConversationDetailViewModelImpl(appContextSource, telemetry)
        assertTrue(viewModel.optionalContextInput.value.isInternetAvailable)

        online = false
        // onResume queries the source again, so the input now reflects the offline state.
        viewModel.onResume()

        assertEquals(false, viewModel.optionalContextInput.value.isInternetAvailable)
    }
}
