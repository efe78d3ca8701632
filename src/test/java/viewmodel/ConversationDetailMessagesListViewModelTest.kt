/*
 * Tests the message-list view model with a fake data source and a recording signal provider. The
 * data source records each sent text with its call trigger and can be switched to throw. The
 * signal provider records published signals and hands out idle jobs. One test loads a
 * conversation, sends a message, makes a send fail, and resends the failed message, which replaces
 * the failed entry instead of being added again. The other test feeds an error response and a
 * response with no conversation, both of which end in the error state. It then checks that a
 * forced refresh publishes exactly one conversation signal.
 */
package viewmodel

import android.os.Looper
import app.content.ContextInput2
import app.graphql.Response2
import app.recommendations.NotificationModel
import app.signal.Signal
import com.eg.zenlatro.fenronix.model.attachments.AttachmentUploadResponse
import events.ConversationSignal
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import query.ConversationQuery
import signals.SignalProvider

@RunWith(RobolectricTestRunner::class)
class ConversationDetailMessagesListViewModelTest {

    /**
     * Each pair is a sent text with its call trigger, so the trigger of the resend can be checked.
     */
    private val sent = mutableListOf<Pair<String, String?>>()
    /**
     * Flipped during the test to make the next send throw.
     */
    private var refuse = false
    private val published = mutableListOf<Signal<*, *>>()

    private val dataSource = object : MessagesDataSource {
        override suspend fun sendMessage(
            contextInput: ContextInput2,
            conversationId: String,
            text: String,
            attachments: List<AttachmentUploadResponse>,
            callTrigger: String?,
        ): ConversationQuery.Message? {
            sent += text to callTrigger
            if (refuse) throw IllegalStateException("offline")
            // The id is built after the text is appended, so the first send yields "m2" and
            // follows the loaded "m1".
            return ConversationQuery.Message("m${sent.size + 1}", text, true)
        }

        override suspend fun sendInteraction(interaction: NotificationModel) = Unit
    }

    private val signals = object : SignalProvider {
        override fun publish(signal: Signal<*, *>) {
            published += signal
        }

        // Subscriptions do nothing here; a fresh Job lets the view model hold one, but no signal
        // ever arrives.
        override fun <T : Any> subscribe(
            signalClass: KClass<T>,
            scope: CoroutineScope,
            dispatcher: CoroutineContext,
            reducer: ((T) -> Boolean)?,
            onSignal: (T) -> Unit,
        ): Job = Job()
    }

    private val loaded = Response2.SuccessResponse(
        ConversationQuery.Data(
            ConversationQuery.Conversation(
                listOf(ConversationQuery.Message("m1", "Hello", false)),
                null,
                ConversationQuery.MessageInput("Message", null, 4, 500, "Send"),
            )
        )
    )

    /**
     * Flattens each message to text:status, checking failed first, then sending, and otherwise
     * sent, so one list comparison covers both order and status; data!! throws unless the state
     * holds data.
     */
    private fun ConversationDetailMessagesListViewModel.texts() =
        uiState.value.data!!.messages.map { "${it.text}:${if (it.isFailed()) "failed" else if (it.isSending) "sending" else "sent"}" }

    @Test
    fun loadedMessagesThenASentOneAndAFailedOneSentAgain() {
        val viewModel = ConversationDetailMessagesListViewModel(dataSource, signals)
        // Before any query state arrives, the view model is loading.
        assertTrue(viewModel.uiState.value is Response2.Loading)

        viewModel.collectQueryState(loaded)
        assertEquals(listOf("Hello:sent"), viewModel.texts())
        assertEquals("Send", viewModel.uiState.value.data!!.messageInput()!!.sendButtonModel)

        viewModel.sendMessage("c1", "Hi", null, emptyList(), ContextInput2(), null)
        // The send runs on the main looper, so the looper is drained before the state is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Hello:sent", "Hi:sent"), viewModel.texts())

        refuse = true
        viewModel.sendMessage("c1", "Still there?", null, emptyList(), ContextInput2(), null)
        shadowOf(Looper.getMainLooper()).idle()
        // Keeps the failed entry so its stored text, trigger and attachments can be sent again.
        val failed = viewModel.uiState.value.data!!.messages.last()
        assertEquals(listOf("Hello:sent", "Hi:sent", "Still there?:failed"), viewModel.texts())

        refuse = false
        viewModel.sendMessage("c1", failed.messageText, failed.callTrigger, failed.uploadedAttachments, ContextInput2(), null)
        shadowOf(Looper.getMainLooper()).idle()
        // Three entries rather than four: the retried message took the failed one's place and is
        // now marked sent.
        assertEquals(listOf("Hello:sent", "Hi:sent", "Still there?:sent"), viewModel.texts())
        // The data source got the retry with the "RETRY" trigger, although the original send
        // passed null.
        assertEquals("Still there?" to "RETRY", sent.last())
    }

    @Test
    fun failedQueryAndUnknownConversationAreErrorsAndRetryAsksForAFetch() {
        val viewModel = ConversationDetailMessagesListViewModel(dataSource, signals)
        viewModel.collectQueryState(Response2.ErrorResponse<ConversationQuery.Data>(null, IllegalStateException("down")))
        assertTrue(viewModel.uiState.value is Response2.Error)

        // A success whose conversation is null is also turned into the error state.
        viewModel.collectQueryState(Response2.SuccessResponse(ConversationQuery.Data(null)))
        assertTrue(viewModel.uiState.value is Response2.Error)

        // The forced refresh does not fetch here; it publishes a conversation signal, and exactly
        // one is published in this test.
        viewModel.triggerForceRefreshQueries()
        assertTrue(published.single() is ConversationSignal)
    }
}
