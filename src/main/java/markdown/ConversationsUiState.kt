package markdown

/**
 * A table found in a markdown document.
 */
class ConversationsUiState
