/*
 * Exposes the conversations and the conversations empty state together as one
 * FenroNixConversationsUiState flow.
 */
package com.ixrezo.communications.domain

import com.ixrezo.communications.data.repository.ConversationsEmptyStateRepository
import com.ixrezo.communications.data.repository.ConversationsRepository
import w64.i_2 as Flow
import w64.k_2 as Flows

class GetFenroNixConversationsDataUseCase(
    private val conversationsRepository: ConversationsRepository,
    private val emptyStateRepository: ConversationsEmptyStateRepository
) {
    /**
     * The lambda receives conversations and emptyState in the order the two flows are passed to m,
     * and puts each into the matching constructor field.
     */
    operator fun invoke(): Flow<FenroNixConversationsUiState> {
        return Flows.m(conversationsRepository.conversations, emptyStateRepository.emptyState) { conversations, emptyState ->
            FenroNixConversationsUiState(
                conversations,
                emptyState
            )
        }
    }
}
