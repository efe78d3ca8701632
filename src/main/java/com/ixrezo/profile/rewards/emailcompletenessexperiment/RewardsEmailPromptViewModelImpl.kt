/*
 * Adapts a ProfileCompletenessViewModel to RewardsEmailPromptViewModel. Toast messages are that
 * view model's toastMessages flow. Position is a StateFlow that starts at the constructor value
 * and is exposed read-only through the private MutableStateFlow.
 */
package com.ixrezo.profile.rewards.emailcompletenessexperiment

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import profilecompleteness.ProfileCompletenessViewModel

internal class RewardsEmailPromptViewModelImpl(
    profileCompletenessViewModel: ProfileCompletenessViewModel,
    emailPromptPosition: EmailPromptPosition
): ViewModel(), RewardsEmailPromptViewModel {
    private val _emailPromptPosition = MutableStateFlow(emailPromptPosition)
    override val emailPromptPosition: StateFlow<EmailPromptPosition> = _emailPromptPosition
    override val emailPromptToastMessages = profileCompletenessViewModel.toastMessages
}
