package aiagent.ccui.sheet

/**
 * When the controller sends the conversation's initial context: NONE and PREFETCH at launch, LAZY
 * only when the sheet opens.
 */
enum class ConversationStrategy {
    NONE,
    LAZY,
    PREFETCH,
}
