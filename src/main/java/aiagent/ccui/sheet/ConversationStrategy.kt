package aiagent.ccui.sheet

/**
 * When the controller sends the conversation's initial context: NONE and PREFETCH at launch and
 * again on the entry click, LAZY only on the entry click (when the sheet opens).
 */
enum class ConversationStrategy {
    NONE,
    LAZY,
    PREFETCH,
}
