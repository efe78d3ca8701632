/*
 * Builds the rewards-page profile completeness card and the email prompt view model that reads
 * from it. Init must be composed before CompletenessModule, because InitState assigns the lateinit
 * profileCompletenessViewModel that CompletenessModule reads. InitState builds a query input for
 * the "page.User.Rewards" page type and makes query and mutation controllers from it. It wraps
 * these in a DashboardViewModel, starts one completeness fetch and wraps that view model in
 * RewardsEmailPromptViewModelImpl. CompletenessModule collects the card state and draws the
 * animated card only for a Prompt state, sending submit events to submitEmail.
 */
package com.ixrezo.profile.rewards.emailcompletenessexperiment

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import cachepolicy.QueryOptions
import com.apollographql.apollo3.api.Optional
import com.ixrezo.bookings.services.graphql.BexApiContextInputProvider
import com.ixrezo.profile.dashboard.UniversalProfileContextProvider
import com.ixrezo.profile.utils.RewardsTrackingProviderFactory
import customerprofile.ProfileEvent
import notificationmodel.ClientPlatform
import notificationmodel.PageInfo
import notificationmodel.PageInput
import notificationmodel.UniversalProfileClientInfo
import profilecompleteness.CompletenessState
import profilecompleteness.DashboardViewModel
import profilecompleteness.ProfileCompletenessCard
import profilecompleteness.ProfileCompletenessCardDismissManager
import profilecompleteness.ProfileCompletenessViewModel
import profilequeries.QueryInput
import sharedui.sharedUIMutationsViewModel
import sharedui.sharedUIQueryViewModel
import viewmodelfactory.profileViewModel

class RewardsCompletenessModuleFactory(
    private val contextInputProvider: BexApiContextInputProvider,
    private val trackingProvider: RewardsTrackingProviderFactory,
    private val profileCompletenessCardDismissManager: ProfileCompletenessCardDismissManager,
    private val upContextProvider: UniversalProfileContextProvider
) {

    /**
     * Set in InitState; reading it before Init has been composed throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var profileCompletenessViewModel: ProfileCompletenessViewModel
    /**
     * Null until InitState runs, then holds the instance returned by viewModel.
     */
    var rewardsEmailPromptViewModel: RewardsEmailPromptViewModel? = null

    @Composable
    fun Init(emailPromptPosition: EmailPromptPosition) {
        // Each recomposition of Init runs InitState again and reassigns both fields.
        InitState(emailPromptPosition)
    }

    @Composable
    private fun InitState(emailPromptPosition: EmailPromptPosition) {
        val contextInput = contextInputProvider.getContextInput()
        val clientInfo = UniversalProfileClientInfo(platform = ClientPlatform.ANDROID)
        val input = QueryInput(
            context = contextInput,
            pageInput = PageInput(
                pageInfo = Optional.present(
                    PageInfo(
                        type = Optional.present("page.User.Rewards")
                    )
                )
            ),
            clientInfo = clientInfo
        )
        val queryController = sharedUIQueryViewModel(
            queryInput = input,
            queryOptions = QueryOptions.BatchingDefault,
            false
        )
        val mutationController = sharedUIMutationsViewModel()

        // This local hides the constructor property, so below this line the name means the created
        // rewards provider.
        val trackingProvider = trackingProvider.createRewardsProvider()

        // Card account actions go to a handler that discards them, so they have no effect on this
        // page.
        val noOpHandler = NoOpAccountActionHandler()

        // Creates the profile completeness view model under a saved key
        profileCompletenessViewModel = profileViewModel<DashboardViewModel> {
            DashboardViewModel(
                queryController,
                mutationController,
                profileCompletenessCardDismissManager,
                trackingProvider,
                noOpHandler
            )
        }

        // Fetches completeness once when entering composition
        LaunchedEffect(Unit) {
            // LaunchedEffect(Unit) runs once per entry into composition, so a recomposition does
            // not fetch again but leaving and re-entering does; it reuses the input built above.
            profileCompletenessViewModel.fetchCompleteness(input)
        }

        // viewModel returns the instance already stored for this class in the current
        // ViewModelStoreOwner and runs the factory only when none exists, so a different
        // emailPromptPosition passed later does not reach an existing instance.
        rewardsEmailPromptViewModel = viewModel<RewardsEmailPromptViewModelImpl> {
            RewardsEmailPromptViewModelImpl(
                profileCompletenessViewModel,
                emailPromptPosition
            )
        }
    }

    @Composable
    private fun AnimatedItem(animationIn: MutableTransitionState<Boolean>, content: @Composable () -> Unit) {
        // The card fades in while expanding down from the top, and fades out while shrinking
        // toward the top; the Prompt's visibleState drives it, so the card animates out when that
        // state's target becomes false.
        AnimatedVisibility(
            visibleState = animationIn,
            enter = fadeIn() + expandVertically(expandFrom = Alignment.Top),
            exit = fadeOut() + shrinkVertically(shrinkTowards = Alignment.Top)
        ) {
            content()
        }
    }

    @Composable
    fun CompletenessModule(
        modifier: Modifier = Modifier
    ) {
        // Collection runs only while the lifecycle is at least STARTED; a null state yields a null
        // cardState.
        val rawState by profileCompletenessViewModel.state.collectAsStateWithLifecycle()
        val compState = rawState?.cardState
        // Any card state other than Prompt, null included, maps to null, and then nothing is
        // drawn.
        val completenessState = when (compState) {
            is CompletenessState.Prompt -> compState
            else -> null
        }

        if (completenessState != null) {
            AnimatedItem(completenessState.visibleState) {
                ProfileCompletenessCard(
                    modifier = modifier,
                    completenessData = completenessState,
                    callback = { event: ProfileEvent ->
                        if (event is ProfileEvent.SubmitEvent) {
                            // Only SubmitEvent is handled; every other ProfileEvent is ignored.
                            val eventKey = event.key
                            val eventValue = event.value

                            // Read at submit time, not at composition, so it reflects the
                            // provider's current values.
                            val clientInfo = upContextProvider.getClientInfoInput()

                            // Two separate context inputs are passed, one from upContextProvider
                            // and one from contextInputProvider, both fetched on each submit.
                            profileCompletenessViewModel.submitEmail(
                                eventKey,
                                eventValue,
                                upContextProvider.getContextInput(),
                                clientInfo,
                                contextInputProvider.getContextInput()
                            )
                        }
                    }
                )
            }
        }
    }
}
