package conversations

/**
 * One conversation of the chat's lists, as the chat load states hold it. No file reads its
 * members.
 */
interface ConversationItem
