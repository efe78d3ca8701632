package com.ixrezo.communications.domain

import dz1.a0_2 as PushOptInReminder
import dz1.i_2 as EmptyState
import dz1.y_2 as Notification

/**
 * Field order must match the flow order in GetFenroNixDataUseCase.
 */
data class FenroNixUiState(
    val notifications: List<Notification>,
    val emptyState: EmptyState?,
    val pushOptInReminder: PushOptInReminder?
)
