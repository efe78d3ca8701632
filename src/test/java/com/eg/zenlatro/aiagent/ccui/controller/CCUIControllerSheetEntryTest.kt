/*
 * Composes CCUIControllerSheetEntry with a stub AgentSession given through
 * LocalConversationProvider, plus an entry point built from generated models. The test taps the
 * trigger twice and checks that the system message goes out once, that the chat with its existing
 * message and input opens, and that the close button hides it again. Whether the chat is open is
 * judged by whether the session's one stored message text is on screen.
 */
package com.eg.zenlatro.aiagent.ccui.controller

import agent.AgentConversationInitializationConfig
import agent.AgentSession
import agent.LocalConversationProvider
import aiagent.ccui.sheet.SheetConfig
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.chat.ccui.CcuiButton
import app.chat.ccui.CcuiControllerChatView
import app.chat.ccui.CcuiControllerSheetEntryPoint
import app.chat.ccui.CcuiControllerSheetEntryPointButtonTrigger
import app.chat.ccui.CcuiControllerSheetEntryPointToolbar
import app.chat.ccui.EntryScope
import egds.EgdsTextInputField
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import messages.ChatMessage
import messages.MessageModel
import messages.UserMessageModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import renderer.ComponentRenderer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CCUIControllerSheetEntryTest {
    /**
     * Each send is recorded with a "user: " or "system: " prefix, in call order.
     */
    private val sent = mutableListOf<String>()

    private val session = object : AgentSession {
        override fun initializeSession(config: AgentConversationInitializationConfig, initialContext: Any, additionalHeaders: Map<String, String>) = Unit
        override fun sendUserMessage(message: String) { sent += "user: $message" }
        override fun sendSystemMessage(message: String) { sent += "system: $message" }
        // Holds one user message from the start. Its text shows only while the chat is open, so
        // the test uses it as the open/closed marker.
        override val messages: StateFlow<List<MessageModel>> = MutableStateFlow(listOf(UserMessageModel("u1", "Which hotel is quieter?")))
        // Not loading and session active throughout; the renderer flows stay null.
        override val isLoading: StateFlow<Boolean> = MutableStateFlow(false)
        override val sessionStatus: StateFlow<Boolean> = MutableStateFlow(true)
        override val renderers: StateFlow<ChatMessage?> = MutableStateFlow(null)
        override val assistantRenderers: StateFlow<ChatMessage?> = MutableStateFlow(null)
        override val context: Any? = null
        override fun setContext(context: Any) = Unit
        override fun registerRenderer(renderer: ComponentRenderer) = Unit
    }

    /**
     * The send button's label.
     */
    private val button = CcuiButton("Send")
    private val entryPoint = CcuiControllerSheetEntryPoint(
        chatView = CcuiControllerSheetEntryPoint.ChatView(
            "CcuiControllerChatView",
            CcuiControllerChatView(
                CcuiControllerChatView.MessageInput("EgdsTextInputField", EgdsTextInputField("Ask anything", null)),
                CcuiControllerChatView.SendButton("CcuiButton", button),
                CcuiControllerChatView.StopButton("CcuiButton", CcuiButton("Stop")),
                null,
            ),
        ),
        impressionClickstreamAnalytics = null,
        toolbar = CcuiControllerSheetEntryPoint.Toolbar("Toolbar", CcuiControllerSheetEntryPointToolbar(null)),
        trigger = CcuiControllerSheetEntryPoint.Trigger(
            "Trigger",
            CcuiControllerSheetEntryPointButtonTrigger(
                CcuiControllerSheetEntryPointButtonTrigger.Prompt(EntryScope(icon = EntryScope.Icon(EntryScope.IconModel("icon__info")), accessibility = "Compare with the agent", enabled = true)),
                CcuiControllerSheetEntryPointButtonTrigger.Entry(
                    CcuiControllerSheetEntryPointButtonTrigger.Message(
                        CcuiControllerSheetEntryPointButtonTrigger.Text("compare the two stays"),
                        CcuiControllerSheetEntryPointButtonTrigger.Text("hello"),
                    )
                ),
            ),
        ),
    )

    @Test
    fun theFirstTapSendsTheTriggersSystemMessageOnceAndEveryTapOpensTheChat() {
        val roots = mutableListOf<ViewRootForTest>()
        ViewRootForTest.onViewCreatedCallback = { roots += it }
        try {
            val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            activity.setContent {
                CompositionLocalProvider(LocalConversationProvider provides session) {
                    CCUIControllerSheetEntry(Modifier, SheetConfig(initialContext = "stays"), entryPoint)
                }
            }
            idle()
            // Before any tap the chat is closed, so the stored message is not shown.
            assertTrue(texts(roots).none { it == "Which hotel is quieter?" })

            // The first tap sends the system message and opens the chat, which shows the stored
            // message and the input's placeholder.
            click(roots, "Compare with the agent")
            assertEquals(listOf("system: compare the two stays"), sent)
            assertTrue(texts(roots).contains("Which hotel is quieter?"))
            assertTrue(texts(roots).contains("Ask anything"))

            // A second tap adds nothing to sent: the message goes out only once for this
            // composition.
            click(roots, "Compare with the agent")
            assertEquals(listOf("system: compare the two stays"), sent)

            // The sheet's close button (the localized label, as the toolbar gives none) closes it.
            roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
                .first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Close") == true && it.config.getOrNull(SemanticsActions.OnClick) != null }
                .config[SemanticsActions.OnClick].action!!.invoke()
            idle()
            // Once closed, the stored message text is gone from the screen again.
            assertTrue(texts(roots).none { it == "Which hotel is quieter?" })
        } finally {
            ViewRootForTest.onViewCreatedCallback = null
        }
    }

    /**
     * Taps the first merged node whose Text equals the string and that has a click action, then
     * idles. It throws if there is no such node.
     */
    private fun click(roots: List<ViewRootForTest>, text: String) {
        roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
            .first { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true && node.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /**
     * Uses the unmerged tree and flattens every Text entry, so each separate text can be matched
     * exactly.
     */
    private fun texts(roots: List<ViewRootForTest>) = roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
        .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /**
     * Ten 100 ms steps advance one second of looper time per call.
     */
    private fun idle() {
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
    }
}
