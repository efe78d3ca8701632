/*
 * Hosts an agent conversation behind a controller sheet. It builds an initialization config from
 * the use case, then sends the initial context either on launch or through the sheet entry's lazy
 * callback. It also registers the component renderers the conversation uses.
 */
package aiagent.ccui.sheet

import agent.AgentConversationInitializationConfig
import agent.rememberCCUIInitializeSession
import agent.rememberCCUIRegisterComponentRenderers
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import app.chat.ccui.CcuiControllerSheetEntryPoint
import com.eg.zenlatro.aiagent.ccui.controller.CCUIControllerSheetEntry
import markdown.ComponentRenderersHolder
import markdown.DataRenderers
import markdown.KeyRenderers
import markdown.ToolRenderers

@Composable
fun AgentConversationController(
    modifier: Modifier,
    useCaseId: String,
    config: CCUIControllerSheetConfig,
    sheetEntryPoint: CcuiControllerSheetEntryPoint,
){
    val ccuiInitializeSession = rememberCCUIInitializeSession()
    val ccuiRegisterComponents = rememberCCUIRegisterComponentRenderers()
    // lazyInit is false only for NONE, so PREFETCH and LAZY both pass true; PREFETCH, for example,
    // gives lazyInit = true yet still sends the context below.
    val initConfig = AgentConversationInitializationConfig(
        useCaseId = useCaseId,
        lazyInit = config.conversationStrategy != ConversationStrategy.NONE
    )

    // Keyed on useCaseId, so a new use case re-runs both the context send and the renderer
    // registration.
    LaunchedEffect(useCaseId) {
        // Only send initial context if not using LAZY initialization
        if (config.conversationStrategy != ConversationStrategy.LAZY) {
            sendInitialContext(
                ccuiInitializeSession,
                initConfig,
                config,
            )
        }

        // Built-in renderers come before the config's own, so a custom list adds to them and never
        // replaces them.
        ccuiRegisterComponents(
            listOf(
                ToolRenderers,
                ComponentRenderersHolder,
                DataRenderers,
                KeyRenderers,
            ) + config.componentRenderers // Additional custom renderers come last
        )
    }

    // Under LAZY the launch sends nothing; the session gets the initial context when the sheet opens.
    CCUIControllerSheetEntry(
        config = config,
        modifier = modifier,
        sheetEntryPoint = sheetEntryPoint,
        onDismissWithLazy = {
            sendInitialContext(
                ccuiInitializeSession,
                initConfig,
                config
            )
        },
    )
}

/**
 * Forwards config.initialContext unchanged with initConfig; the launch path and the lazy callback
 * both go through here.
 */
private fun sendInitialContext(
    initSession: (
        config: AgentConversationInitializationConfig,
        initialContext: Any
    ) -> Unit,
    initConfig: AgentConversationInitializationConfig,
    config: CCUIControllerSheetConfig,
) {
    initSession(
        initConfig,
        config.initialContext
    )
}
