package app.conversation.analytics

/** The conversation details screen as analytics names it: the page name its events carry. */
object ConversationDetailsPage {
    const val pageName: String = "Conversation.Details"
}
