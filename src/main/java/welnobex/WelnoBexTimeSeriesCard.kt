/*
 * Renders a price-insights time-series card from a query response held in Compose State. The outer
 * composable cross-fades the content while results arrive, then renders it directly once a
 * non-loading result has been on screen for 3 seconds. The inner content branches on the response.
 * On success it pushes extensions and toggle action data to the toggle view model, reports the
 * content as shown or hides the component, and lays out the chart, message, toggle button and
 * divider with impression tracking keyed per content. On loading it shows a skeleton only when
 * standalone, and on error it draws nothing. The toggle value is collected once from the view
 * model and feeds both the button and a delayed accessibility announcement.
 */
package welnobex

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import buttons.ChartToggleButton
import chart.toToggleActionData
import chart.toggleAnnouncement
import chart.toggleButtonData
import com.renvarix.egds.components.core.composables.EGDSDivider
import com.renvarix.egds.tokens.DesignTokens
import com.renvarix.egds.tokens.R
import app.content.EventType2
import experiments.isPriceInsightsInfoEnabled
import kotlinx.coroutines.delay
import providers.LocalExperimentProvider
import providers.LocalTelemetryProvider
import query.PriceInsightsQuery
import app.graphql.Response2
import skeleton.LoadingSkeletonBlock
import skeleton.LoadingSkeletonRow
import toggle.SeatListItem
import visibility.trackOnceVisible

/**
 * Holds the response holder itself, not its value, as the AnimatedContent target. isChartVisible
 * is saveable, so once cleared it stays false across recreation and the fade is not replayed.
 */
@Composable
fun WelnoBexTimeSeriesCard(
    state: State<Response2<PriceInsightsQuery.Data>>,
    modifier: Modifier = Modifier,
    toggleViewModel: SeatListItem,
    isVisible: Boolean,
    isStandalone: Boolean,
    onContentShown: () -> Unit,
) {
    // Collected here and passed to both branches, so the animated and plain paths read the same
    // lifecycle-aware toggle value.
    val toggleState = toggleViewModel.toggleState.collectAsStateWithLifecycle()
    var isChartVisible by rememberSaveable { mutableStateOf(true) }

    if (isChartVisible) {
        AnimatedContent(
            targetState = state,
            transitionSpec = { fadeIn(tween(3000)) togetherWith fadeOut(tween(3000)) },
            label = "Animated",
        ) { targetState ->
            WelnoBexInnerContent(
                targetState,
                modifier,
                toggleViewModel,
                toggleState,
                isVisible,
                isStandalone,
                onContentShown,
            )
        }
        // Once a non-loading result is shown, drop the animated wrapper after the fade has run
        LaunchedEffect(state) {
            // A loading response leaves the wrapper in place. A success or error response removes
            // it 3000 ms later, the same length as the tween, so the fade-in finishes first.
            if (state.value !is Response2.LoadingResponse) {
                delay(3000L)
                isChartVisible = false
            }
        }
    } else {
        // With the wrapper gone, later response changes swap in instantly with no transition.
        WelnoBexInnerContent(
            state,
            modifier,
            toggleViewModel,
            toggleState,
            isVisible,
            isStandalone,
            onContentShown,
        )
    }
}

/**
 * Speaks through the View's accessibility announcement after a short delay. hasAnnouncedOnce uses
 * remember, not rememberSaveable, so after recreation the first run is silent again.
 */
@Composable
fun AnnounceChartStateAfterDelay(
    isToggled: Boolean?,
    announcement: String,
    delayMillis: Long = 50L,
) {
    val view = LocalView.current
    val hasAnnouncedOnce = remember { mutableStateOf(false) }
    LaunchedEffect(isToggled, announcement) {
        // The first run only records the initial state; later changes are announced
        if (!hasAnnouncedOnce.value) {
            hasAnnouncedOnce.value = true
            return@LaunchedEffect
        }
        // A null toggle state or blank text leaves nothing to announce.
        if (isToggled == null || announcement.isBlank()) return@LaunchedEffect
        // If isToggled or announcement changes during the delay, the effect restarts, so only the
        // newest text is spoken.
        delay(delayMillis)
        view.announceForAccessibility(announcement)
    }
}

/**
 * Chooses what to draw from the current response value. In the success branch it also sends
 * view-model updates and tracking that run during composition.
 */
@Composable
fun WelnoBexInnerContent(
    state: State<Response2<PriceInsightsQuery.Data>>,
    modifier: Modifier = Modifier,
    toggleViewModel: SeatListItem,
    toggleState: State<Boolean>,
    isVisible: Boolean,
    isStandalone: Boolean,
    onContentShown: () -> Unit,
) {
    val experimentProvider = LocalExperimentProvider.current
    // Has no remember key, so the flag is read once while this composable stays in composition.
    val isInfoEnabled = remember { isPriceInsightsInfoEnabled(experimentProvider) }
    when (state.value) {
        is Response2.SuccessResponse -> {
            val tracking = LocalTelemetryProvider.current.tracking
            // Every step is null-safe, so a response with no card leaves card null and falls
            // through to the non-display branch.
            val card = state.value.data?.welnoBex?.timeSeries?.card
            // Store the component's extension data
            toggleViewModel.setExtensions(state.value.extensions)

            // Any one of chart, toggle, message or info sheet is enough to treat the card as
            // having content.
            val hasAnyHeaderContent =
                card?.chart != null ||
                    card?.toggle != null ||
                    card?.message != null ||
                    card?.infoSheet != null

            // Push the toggle's action data to the view model
            card?.toggle?.let { toggle ->
                toToggleActionData(toggle)?.let { toggleViewModel.setToggleActionData(it) }
            }

            // Report the content as shown, or hide the component when there is nothing to show
            if (hasAnyHeaderContent) {
                // Runs on each recomposition of this branch while content exists, not just once.
                onContentShown()
            } else {
                toggleViewModel.toggleComponentVisibility(false)
            }

            // The info trigger path needs both the server field and the experiment flag.
            val hasInfoTrigger = card?.chart?.infoTrigger != null && isInfoEnabled
            var showSheet by rememberSaveable { mutableStateOf(false) }
            // The dismiss callback resets showSheet, which is saveable, so an open sheet survives
            // recreation.
            if (showSheet && isInfoEnabled) {
                card?.infoSheet?.content?.let { sheet ->
                    WelnoBexInfoSheet(sheet) { showSheet = false }
                }
            }

            // When hidden by isVisible or empty, control goes to the error-tracking branch
            // instead.
            if (hasAnyHeaderContent && isVisible && card != null) {
                val accessibilityLabel = card.accessibility?.label?.text ?: ""
                // For impressions with link names "a" and "b" and a toggle hashing to 42, the key
                // is "a_b_42". With no impressions and no toggle, it is "welnoBex_default_0".
                // With an empty impression list, it is "_42".
                val impressionKey =
                    (card.impressions?.joinToString("_") { it.linkName } ?: "welnoBex_default") +
                        "_" + (card.toggle?.hashCode() ?: 0)
                // The impression callback fires when the card first becomes visible for a given
                // key. Each impression in the list gets its own trackLink call.
                Column(
                    modifier =
                        modifier
                            .trackOnceVisible(impressionKey) {
                                card.impressions?.forEach { impression ->
                                    tracking.trackLink(
                                        impression.linkName,
                                        impression.referrerId,
                                        EventType2.IMPRESSION.rawValue,
                                    )
                                }
                            }
                            .focusable()
                            .semantics {
                                // Together with focusable, this lets a screen reader treat the
                                // card as one labelled element. The label is empty when the card
                                // has no accessibility text.
                                testTag = "WelnoBexTimeSeriesCard"
                                contentDescription = accessibilityLabel
                            },
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // With an info trigger, only the chart with its info action renders. The
                    // message and toggle are not laid out in this mode.
                    if (hasInfoTrigger) {
                        card.chart?.let { chart ->
                            WelnoBexChartWithInfo(
                                chart,
                                modifier.padding(
                                    top = DesignTokens.spacingStandard,
                                    start = DesignTokens.spacingStandard,
                                    end = DesignTokens.spacingStandard,
                                    bottom = DesignTokens.spacingStandard,
                                ),
                            ) { showSheet = true }
                        }
                    } else {
                        // Standalone cards get compact bottom padding here because the message
                        // follows the chart directly.
                        card.chart?.let { chart ->
                            WelnoBexChart(
                                chart,
                                modifier.padding(
                                    top = DesignTokens.spacingStandard,
                                    start = DesignTokens.spacingStandard,
                                    end = DesignTokens.spacingStandard,
                                    bottom = if (isStandalone) DesignTokens.spacingCompact else DesignTokens.spacingStandard,
                                ),
                                isStandalone,
                            )
                        }
                        // Standalone cards show the message above the toggle; otherwise it comes
                        // after the toggle, further down.
                        if (isStandalone) {
                            card.message?.let { message ->
                                WelnoBexMessageSection(
                                    message.content,
                                    modifier.padding(
                                        start = DesignTokens.spacingStandard,
                                        end = DesignTokens.spacingStandard,
                                        bottom = DesignTokens.spacingStandard,
                                    ),
                                )
                            }
                        }
                        card.toggle?.let { toggle ->
                            val isToggled = toggleState.value
                            // The announcement text is built for every toggle, but it is only
                            // spoken when the toggle has an action.
                            val announcement = toggleAnnouncement(toggle, isToggled)
                            if (toggle.toggleAction != null) {
                                // 150 ms replaces the 50 ms default delay.
                                AnnounceChartStateAfterDelay(isToggled, announcement, 150L)
                            }
                            // The button is drawn only when toggleButtonData yields data. The same
                            // announcement text is passed to the button.
                            toggleButtonData(toggle, isToggled)?.let { button ->
                                ChartToggleButton(
                                    button,
                                    modifier.padding(
                                        start = DesignTokens.spacingStandard,
                                        end = DesignTokens.spacingStandard,
                                    ),
                                    announcement,
                                )
                            }
                        }
                        if (!isStandalone) {
                            card.message?.let { message ->
                                WelnoBexMessageSection(
                                    message.content,
                                    modifier.padding(
                                        top = DesignTokens.spacingStandard,
                                        start = DesignTokens.spacingStandard,
                                        end = DesignTokens.spacingStandard,
                                    ),
                                )
                            }
                        }
                    }
                    // A message on its own does not add a divider.
                    if (card.chart != null || card.toggle != null || card.infoSheet != null) {
                        EGDSDivider(
                            Modifier
                                .then(
                                    if (hasInfoTrigger) {
                                        Modifier.padding(horizontal = DesignTokens.spacingStandard)
                                    } else {
                                        Modifier.padding(top = dimensionResource(R.dimen.sizing__5x))
                                    },
                                )
                                .semantics { testTag = "EGDSCardDivider" },
                        )
                    }
                }
            } else {
                // Reached whenever the card is not displayed, including when isVisible is false
                // with content present. For link name "x" and an error hashing to 7, the key is
                // "welnoBex_error_x_7".
                card?.error?.analytics?.let { analytics ->
                    val errorKey =
                        "welnoBex_error_" + analytics.linkName + "_" + (card?.error?.hashCode() ?: 0)
                    // Keyed on errorKey, so the flag survives recreation and starts false again
                    // for a different error.
                    val hasTrackedError = rememberSaveable(errorKey) { mutableStateOf(false) }
                    // Track the error impression once per error key
                    LaunchedEffect(errorKey) {
                        if (!hasTrackedError.value) {
                            tracking.trackLink(
                                analytics.linkName,
                                analytics.referrerId,
                                EventType2.IMPRESSION.rawValue,
                            )
                            hasTrackedError.value = true
                        }
                    }
                }
            }
        }

        is Response2.LoadingResponse -> {
            // A non-standalone card shows nothing while loading.
            if (isStandalone) {
                WelnoBexTimeSeriesLoadingCard(modifier)
            }
        }

        is Response2.ErrorResponse -> Unit
    }
}

/**
 * Placeholder that mirrors the card's shape: a header row, a tall rounded block of large plus
 * small sizing, a full-width divider and a trailing row, spaced evenly with standard padding.
 */
@Composable
fun WelnoBexTimeSeriesLoadingCard(modifier: Modifier = Modifier) {
    Column(
        modifier =
            modifier
                .semantics { testTag = "WelnoBexTimeSeriesLoadingCard" }
                .fillMaxWidth()
                .padding(DesignTokens.spacingStandard),
        verticalArrangement = Arrangement.spacedBy(DesignTokens.spacingStandard),
    ) {
        LoadingSkeletonRow(icon = null)
        LoadingSkeletonBlock(
            height = DesignTokens.sizingLarge + DesignTokens.sizingSmall,
            rounded = true,
        )
        EGDSDivider(Modifier.fillMaxWidth())
        LoadingSkeletonRow()
    }
}
