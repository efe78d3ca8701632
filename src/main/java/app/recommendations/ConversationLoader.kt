package app.recommendations

import app.cards.DashboardViewModel
import app.cards.EmptyStateModel
import graphql.MessageMetadata
import messagemodel.DataResult

/**
 * What a conversation's message list draws: its messages in order, what it says of them as a
 * whole, the empty state shown when there are none, and the message input (none: the user can't
 * write to the conversation).
 */
data class ConversationLoader(
    val messages: List<DataResult>,
    val displayConfig: MessageMetadata,
    val emptyState: EmptyStateModel? = null,
    private val input: DashboardViewModel? = null,
) {
    fun messageInput(): DashboardViewModel? = input
}
