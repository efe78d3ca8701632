/*
 * Renders MessageList under a fake AgentSession holding forty user messages and checks the
 * scroll-down button from CcuiControllerChatView. The button is hidden while the newest message is
 * in view and shown after scrolling to the first message. Clicking it scrolls back to the newest
 * message and hides the button again. Scrolling is driven through the ScrollToIndex semantics
 * action, and the harness idles after the manual scroll.
 */
package app.tallevel.components

import agent.AgentConversationInitializationConfig
import agent.AgentSession
import agent.LocalConversationProvider
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import app.chat.ccui.CcuiButton
import app.chat.ccui.CcuiControllerChatView
import egds.EgdsTextInputField
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import messages.ChatMessage
import messages.MessageModel
import messages.UserMessageModel
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import renderer.ComponentRenderer
import testsupport.ComposeHarness

@RunWith(RobolectricTestRunner::class)
class ScrollButtonTest {
    /**
     * Its send and setup calls do nothing and its flows never change, so the rendered list is the
     * same forty messages throughout.
     */
    private val session = object : AgentSession {
        override fun initializeSession(config: AgentConversationInitializationConfig, initialContext: Any, additionalHeaders: Map<String, String>) = Unit
        override fun sendUserMessage(message: String) = Unit
        override fun sendSystemMessage(message: String) = Unit
        // Forty messages are too many to show at once, as the final check that message 0 is gone
        // bears out.
        override val messages: StateFlow<List<MessageModel>> = MutableStateFlow((0 until 40).map { UserMessageModel("m$it", "message $it") })
        override val isLoading: StateFlow<Boolean> = MutableStateFlow(false)
        override val sessionStatus: StateFlow<Boolean> = MutableStateFlow(true)
        override val renderers: StateFlow<ChatMessage?> = MutableStateFlow(null)
        override val assistantRenderers: StateFlow<ChatMessage?> = MutableStateFlow(null)
        override val context: Any? = null
        override fun setContext(context: Any) = Unit
        override fun registerRenderer(renderer: ComponentRenderer) = Unit
    }

    /**
     * Each control pairs a component type name with its model; the scroll-down button is labelled
     * "Latest", the text the test looks for.
     */
    private val chatView = CcuiControllerChatView(
        CcuiControllerChatView.MessageInput("EgdsTextInputField", EgdsTextInputField("Ask", null)),
        CcuiControllerChatView.SendButton("CcuiButton", CcuiButton("Send")),
        CcuiControllerChatView.StopButton("CcuiButton", CcuiButton("Stop")),
        CcuiControllerChatView.ScrollDownButton("CcuiButton", CcuiButton("Latest")),
    )

    @After
    fun tearDown() = ComposeHarness.closeAll()

    @Test
    fun theButtonShowsOnlyWhileMessagesLieBelowAndBringsTheListBackToTheNewest() {
        val harness = ComposeHarness().show {
            CompositionLocalProvider(LocalConversationProvider provides session) { MessageList(chatView) }
        }
        // The list follows the newest message, so nothing lies below it.
        assertTrue(harness.texts().contains("message 39"))
        assertFalse(harness.shows("Latest"))

        // Back to the first message: the newer ones lie below, and the button shows.
        harness.nodes().first { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }
            .config[SemanticsActions.ScrollToIndex].action!!.invoke(0)
        harness.idle()
        assertTrue(harness.texts().contains("message 0"))
        assertTrue(harness.shows("Latest"))

        harness.click("Latest")
        assertTrue(harness.texts().contains("message 39"))
        // Message 0 has left the view, so the click moved the list to its end.
        assertFalse(harness.texts().contains("message 0"))
        assertFalse(harness.shows("Latest"))
    }
}
