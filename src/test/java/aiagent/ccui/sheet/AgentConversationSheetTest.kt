/*
 * Launches AgentConversationController in a real ComponentActivity, with a fake AgentSession
 * supplied through LocalConversationProvider, and checks what the controller does to that session
 * at launch under each conversation strategy. The fake records each initializeSession call as
 * "useCaseId initialContext" and each registered renderer's component type, so the tests compare
 * plain string lists. PREFETCH must initialize once with the config's initial context and register
 * four default renderers before the use case's own. LAZY must register the same five but
 * initialize nothing. Every launched activity is kept and torn down after each test.
 */
package aiagent.ccui.sheet

import agent.AgentConversationInitializationConfig
import agent.AgentSession
import agent.LocalConversationProvider
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import app.chat.ccui.CcuiButton
import app.chat.ccui.CcuiControllerChatView
import app.chat.ccui.CcuiControllerSheetEntryPoint
import app.chat.ccui.CcuiControllerSheetEntryPointToolbar
import egds.EgdsTextInputField
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.json.JsonObject
import messages.ChatMessage
import messages.MessageModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import renderer.ComponentRenderer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AgentConversationSheetTest {
    /**
     * One entry per initializeSession call; for use case id "fentaNix" and initial context "stays"
     * the entry is "fentaNix stays".
     */
    private val initialized = mutableListOf<String>()
    /**
     * Component types in the order registerRenderer was called; the prefetch test compares this
     * order exactly.
     */
    private val registered = mutableListOf<String>()

    /**
     * Only initializeSession and registerRenderer record anything. Every flow holds a fixed value
     * (no messages, not loading, status true), so the session's state never changes during a test.
     */
    private val session = object : AgentSession {
        override fun initializeSession(config: AgentConversationInitializationConfig, initialContext: Any, additionalHeaders: Map<String, String>) {
            initialized += "${config.useCaseId} $initialContext"
        }
        override fun sendUserMessage(message: String) = Unit
        override fun sendSystemMessage(message: String) = Unit
        override val messages: StateFlow<List<MessageModel>> = MutableStateFlow(emptyList())
        override val isLoading: StateFlow<Boolean> = MutableStateFlow(false)
        override val sessionStatus: StateFlow<Boolean> = MutableStateFlow(true)
        override val renderers: StateFlow<ChatMessage?> = MutableStateFlow(null)
        override val assistantRenderers: StateFlow<ChatMessage?> = MutableStateFlow(null)
        override val context: Any? = null
        override fun setContext(context: Any) = Unit
        override fun registerRenderer(renderer: ComponentRenderer) { registered += renderer.componentType }
    }

    /**
     * Plays the use case's own renderer; where its type lands in registered shows whether use case
     * renderers come after the defaults.
     */
    private val compareTable = object : ComponentRenderer {
        override val componentType = "COMPARE_TABLE"

        @Composable
        override fun Content(payload: JsonObject) = Unit
    }

    // No trigger: the entry draws an empty box.
    private val entryPoint = CcuiControllerSheetEntryPoint(
        chatView = CcuiControllerSheetEntryPoint.ChatView("CcuiControllerChatView", CcuiControllerChatView(
            CcuiControllerChatView.MessageInput("EgdsTextInputField", EgdsTextInputField(null, "Ask")),
            CcuiControllerChatView.SendButton("CcuiButton", CcuiButton("Send")),
            CcuiControllerChatView.StopButton("CcuiButton", CcuiButton("Stop")),
            null,
        )),
        impressionClickstreamAnalytics = null,
        toolbar = CcuiControllerSheetEntryPoint.Toolbar("Toolbar", CcuiControllerSheetEntryPointToolbar(null)),
        trigger = null,
    )

    /**
     * Kept so that the teardown can end each activity's lifecycle.
     */
    private val activities = mutableListOf<ActivityController<ComponentActivity>>()

    // Each activity is closed again, so that no composition outlives its test.
    @After
    fun closeActivities() {
        // pause, stop, then destroy takes each activity down from the resumed state that setup()
        // left it in.
        activities.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Builds and resumes an activity and sets the controller as its content under the fake
     * session, with a SheetConfig carrying initial context "stays", the extra renderer and the
     * given strategy.
     */
    private fun launch(strategy: ConversationStrategy) {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().also { activities += it }.get()
        activity.setContent {
            CompositionLocalProvider(LocalConversationProvider provides session) {
                AgentConversationController(Modifier, "fentaNix",
                    SheetConfig(initialContext = "stays", componentRenderers = listOf(compareTable), conversationStrategy = strategy), entryPoint)
            }
        }
        // Advances the main looper ten times by 100 ms, one second in all, so that launch-time
        // effects and posts delayed within that second run before the assertions.
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
    }

    @Test
    fun prefetchSendsTheInitialContextAtLaunchAndRegistersTheDefaultsBeforeTheUseCasesRenderers() {
        launch(ConversationStrategy.PREFETCH)

        // Exactly one call, made with the use case id and the config's initial context.
        assertEquals(listOf("fentaNix stays"), initialized)
        // Four default renderers first, then the one from the config.
        assertEquals(listOf("CCUI_PROGRESS_MESSAGE", "CCUI_QUICK_REPLIES", "CCUI_TEXT_WITH_MARKDOWN", "CCUI_TEXT", "COMPARE_TABLE"), registered)
    }

    @Test
    fun lazySendsNothingAtLaunch() {
        launch(ConversationStrategy.LAZY)

        // LAZY makes no initializeSession call at launch.
        assertEquals(emptyList<String>(), initialized)
        // Registration does not depend on the strategy: 4 defaults plus 1 from the config still
        // give 5.
        assertEquals(5, registered.size)
    }
}
