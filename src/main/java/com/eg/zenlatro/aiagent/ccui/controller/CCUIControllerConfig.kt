package com.eg.zenlatro.aiagent.ccui.controller

import aiagent.ccui.sheet.ConversationStrategy
import renderer.ComponentRenderer

/**
 * What an agent controller is set up with: the conversation's initial context, the use case's own
 * component renderers, its toolbar and when the initial context is sent.
 */
interface CCUIControllerConfig {
    val initialContext: Any
    val componentRenderers: List<ComponentRenderer>
    val toolbarConfig: CCUIToolbarConfig?
    val conversationStrategy: ConversationStrategy
}
