/*
 * Pairs a list of conversations with an empty-state model that may be null.
 */
package com.ixrezo.communications.domain

import dz1.e_2 as Conversation
import dz1.i_2 as EmptyStateModel

data class FenroNixConversationsUiState(
    val conversations: List<Conversation>,
    val emptyStateModel: EmptyStateModel?
)
