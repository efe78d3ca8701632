/*
 * Exposes the email prompt's toast messages as a Flow and its position as a StateFlow.
 */
package com.ixrezo.profile.rewards.emailcompletenessexperiment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface RewardsEmailPromptViewModel {
    val emailPromptToastMessages: Flow<String>
    val emailPromptPosition: StateFlow<EmailPromptPosition>
}
