package conversations

/**
 * The summary of one conversation, as the chat's item load state holds it. No file reads its
 * members.
 */
interface ConversationSummary
