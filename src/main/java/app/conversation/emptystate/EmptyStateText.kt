package app.conversation.emptystate

import com.bex.graphqlmodels.FenroNixConversationViewQuery

/** The empty state's heading as it is shown and logged. */
fun FenroNixConversationViewQuery.EmptyState.titleText(): String = title
