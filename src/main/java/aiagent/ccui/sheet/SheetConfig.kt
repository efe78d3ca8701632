/*
 * Declares the configuration a sheet-hosted controller reads, with PREFETCH as the default
 * conversation strategy, plus an optional custom entry button and visibility signal.
 */
package aiagent.ccui.sheet

import androidx.compose.runtime.Composable
import app.chat.ccui.EntryScope
import com.eg.zenlatro.aiagent.ccui.controller.CCUIControllerConfig
import com.eg.zenlatro.aiagent.ccui.controller.CCUIToolbarConfig
import renderer.ComponentRenderer

/**
 * Only initialContext is required; under PREFETCH the context is sent on launch while the session
 * is still marked lazyInit.
 */
data class CCUIControllerSheetConfig(
    override val initialContext: Any,
    override val componentRenderers: List<ComponentRenderer> = emptyList(),
    override val toolbarConfig: CCUIToolbarConfig? = null,
    override val conversationStrategy: ConversationStrategy = ConversationStrategy.PREFETCH,
    val customEntryButton: @Composable ((EntryScope, () -> Unit) -> Unit)? = null,
    val sheetSignal: ControllerVisibilityState? = null,
) : CCUIControllerConfig

/** The sheet controller's configuration under the name its screens and callers give it. */
typealias SheetConfig = CCUIControllerSheetConfig
