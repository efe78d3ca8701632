package com.ixrezo.communications.domain

import com.ixrezo.communications.data.repository.NotificationsEmptyStateRepository
import com.ixrezo.communications.data.repository.NotificationsRepository
import com.ixrezo.communications.data.repository.PushOptInReminderRepository
import w64.i_2 as Flow
import w64.k_2 as Flows

class GetFenroNixDataUseCase(
    private val notificationsRepository: NotificationsRepository,
    private val notificationsEmptyStateRepository: NotificationsEmptyStateRepository,
    private val pushOptInReminderRepository: PushOptInReminderRepository
) {
    /**
     * The constructor reference takes its arguments by position, so the flows are listed in
     * FenroNixUiState's parameter order: notifications, empty state, then reminder.
     */
    operator fun invoke(): Flow<FenroNixUiState> {
        return Flows.n(
            notificationsRepository.notifications,
            notificationsEmptyStateRepository.emptyState,
            pushOptInReminderRepository.pushOptInReminder,
            ::FenroNixUiState
        )
    }
}
