/*
 * Hosts rewards content inside a pull-to-refresh box. View reads navigation flags from the
 * fragment arguments and the activity intent. It points the injected action handler at
 * startActivity and back dispatch, then supplies a rewards tracking provider to the subtree.
 * Refresh is driven by a remembered MutableStateFlow of RefreshState: each pull replaces its
 * value, and the collected value is passed to RewardsContent. The lateinit injected fields must be
 * set before View runs.
 */
package com.ixrezo.profile.fragment

import androidx.compose.foundation.layout.Box
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.ixrezo.bookings.services.graphql.BexApiContextInputProvider
import com.ixrezo.profile.rewards.RewardsBaseActionHandlerImpl
import com.ixrezo.profile.utils.RewardsTrackingProviderFactory
import com.ixrezo.util.SystemTimeSource

import dt1.LocalTrackingProvider

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow

import mk1.RewardsContent

import so2.a1_2

import vr0.RefreshState

import wrapper.ContentWrapper

/**
 * Fragment that shows the rewards screen with pull-to-refresh.
 */
class RewardsFragment : SharedUIFragment() {

    @Inject
    lateinit var actionHandler: RewardsBaseActionHandlerImpl

    @Inject
    lateinit var trackingProvider: RewardsTrackingProviderFactory

    @Inject
    lateinit var contextInputProvider: BexApiContextInputProvider

    @Inject
    lateinit var systemTimeSource: SystemTimeSource

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    override fun View() {
        // Falls back to false when there are no arguments, and getBoolean also gives false when
        // the key is absent.
        val isOkComingFromRewardsTab = arguments?.getBoolean("OK_COMING_FROM_REWARDS_TAB") ?: false
        // If the fragment has no activity, View returns and draws nothing.
        val activity = activity ?: return
        val intent = activity.intent
        // These are plain locals, not Compose state, so they are reset on every run of View and
        // read later in the same pass.
        var shouldShowNavigationIcon = true
        var shouldShowCloseIcon = intent.getBooleanExtra("show_close_button", false)

        // remember keeps one flow across recompositions; its first state carries the time of first
        // composition and true.
        val refreshStateFlow = remember { MutableStateFlow(RefreshState(systemTimeSource.currentTimeMillis(), true)) }
        // The explicit initial value is what refreshState holds until collection of the flow
        // begins.
        val refreshState = refreshStateFlow.collectAsState(a1_2.c())

        // Configure actions handler with necessary callbacks
        actionHandler.apply {
            // Both callbacks are set again on every run of View, replacing the earlier ones.
            setIntentActionCallback { callbackIntent ->
                startActivity(callbackIntent)
            }
            setBackCallback {
                // requireActivity throws if the back callback fires while the fragment is
                // detached.
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }

        uiWrapper.Display {
            ContentWrapper.Wrap {
                CompositionLocalProvider(LocalTrackingProvider provides trackingProvider.createRewardsProvider()) {
                    // Set close button behavior based on navigation context
                    if (isOkComingFromRewardsTab) {
                        // Opened from the rewards tab, both the back and close icons are hidden,
                        // whatever the intent extra said.
                        shouldShowNavigationIcon = false
                        shouldShowCloseIcon = false
                    }

                    // Pulling to refresh emits a new refresh state stamped with the current time
                    val pullRefreshState = rememberPullRefreshState(false, {
                        // Each pull stores a new RefreshState with a fresh timestamp, which
                        // reaches RewardsContent through refreshState.
                        refreshStateFlow.value = RefreshState(systemTimeSource.currentTimeMillis(), true)
                    })

                    Box(Modifier.pullRefresh(pullRefreshState)) {
                        RewardsContent(
                            state = contextInputProvider.getContextInput(),
                            actionHandler = actionHandler,
                            refreshState = refreshState.value,
                            showCloseButton = shouldShowCloseIcon,
                            showBackButton = shouldShowNavigationIcon,
                        )
                        // refreshing is always false here and in rememberPullRefreshState, so the
                        // indicator shows only during the drag itself.
                        PullRefreshIndicator(refreshing = false, modifier = Modifier.align(Alignment.TopCenter), state = pullRefreshState)
                    }
                }
            }
        }
    }
}
