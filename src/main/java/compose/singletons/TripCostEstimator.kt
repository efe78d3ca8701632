/*
 * Renders an editable trip cost estimate card whose state lives in TripCostEstimatorViewModel and
 * whose layout adapts to the current responsive size. TripCostEstimator asks the view model to
 * initialize from the recommendation data. TripCostEstimatorContent then reads the view model's
 * observable state and draws a result section beside or above an input form. It sends form
 * interactions to tracking first and then to the view model. TCEResponsiveContent picks a row or a
 * column from the weights chosen by resolveWeightsForSize and tells both slots which one it chose,
 * so CTASection can arrange the action buttons to match.
 */
package compose.singletons

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import buttons.ButtonType
import buttons.TextSize
import cards.Border
import cards.CardContent
import cards.CardProps
import com.renvarix.egds.components.core.composables.CollectionCard
import com.renvarix.egds.tokens.DesignTokens
import com.renvarix.egds.tokens.SpacingTokens
import app.providers.LocalTrackingProvider
import app.providers.currentContextInput
import responsive.ResponsiveSize
import responsive.currentResponsiveSize
import tripcostdata.CalendarEntry
import tripcostdata.EstimateResult
import tripcostdata.TravelGuideRecommendationData
import tripcosttracking.LinkLauncher
import tripcosttracking.trackEstimateClick
import tripcosttracking.trackInputClick
import tripcosttracking.trackLinkClick
import tripcosttracking.trackPresented
import tripcosttracking.trackStepperChange
import visibility.trackVisibility
import kotlin.Pair

/**
 * Wraps the estimator content in a bordered collection card, adding the test tag on top of the
 * caller's modifier.
 */
@Composable
public fun TripCostEstimator(
    modifier: Modifier = Modifier,
    data: TravelGuideRecommendationData,
    enableCustomGeneratedAppDeepLink: Boolean,
    viewModel: TripCostEstimatorViewModel,
    onGetEstimate: (EstimateResult) -> Unit,
) {
    val contextInput = currentContextInput()
    // Keyed on data and the deep link flag, so initialize runs again whenever either changes; it
    // runs after the first composition, so the content can compose once before initialization has
    // happened.
    LaunchedEffect(data, enableCustomGeneratedAppDeepLink) {
        viewModel.initialize(data, enableCustomGeneratedAppDeepLink)
    }
    // The context input is read here during composition and handed over together with the source
    // input config and the view model.
    SourceInputEffect(contextInput, data.sourceInput, viewModel)
    CollectionCard(
        CardProps(
            CardContent(false, content = { TripCostEstimatorContent(viewModel, onGetEstimate) }),
            border = Border.DEFAULT,
        ),
        modifier.testTag("tce_destination_container"),
    )
}

/**
 * Draws nothing while the view model has no recommendation data; once it has some, the result
 * section and form share a Box with the loading and footnote overlays.
 */
@Composable
public fun TripCostEstimatorContent(
    viewModel: TripCostEstimatorViewModel,
    onGetEstimate: (EstimateResult) -> Unit,
) {
    val tracking = LocalTrackingProvider.current.tracking
    val context = LocalContext.current
    val recommendationData by viewModel.recommendationData
    val isLoading by viewModel.isLoading
    val isEstimateLoading by viewModel.isEstimateLoading
    val formState by viewModel.formState
    val selectedEstimate by viewModel.selectedEstimate
    // remember has no keys, so one derived state is kept for this call site; it still recomputes
    // because reading the delegated locals inside the block reads the view model states, so a
    // change to loading, estimate loading, selected estimate or form state re-evaluates
    // shouldEnableEstimate. Both loading flags are merged into one busy argument.
    val isEstimateEnabled by remember {
        derivedStateOf {
            viewModel.shouldEnableEstimate(isLoading || isEstimateLoading, selectedEstimate, formState)
        }
    }
    // Copying the delegated property into a local lets the null check smart-cast data for every
    // lambda below, which a delegated property cannot get.
    val data = recommendationData
    if (data != null) {
        Box(modifier = Modifier.background(DesignTokens.containerBackground)) {
            // Each slot receives the isRow flag from TCEResponsiveContent and forwards it to the
            // result section and to CTASection, so both follow the chosen layout.
            TCEResponsiveContent(
                resultContent = { modifier, isRow ->
                    TCEEstimatedResultSection(modifier, data.summary, isEstimateLoading, isRow)
                },
                formContent = { modifier, isRow ->
                    Column(
                        modifier = modifier
                            .background(DesignTokens.surfaceBackground)
                            .padding(SpacingTokens.formPadding)
                            .trackVisibility("TCE Module Presented", trackOnce = true) {
                                // The presented event is attached to the form column's visibility
                                // tracking with trackOnce set, rather than being fired on
                                // composition.
                                trackPresented(tracking, data.presentedAnalytics)
                            }
                    ) {
                        EstimatorHeader(data.summary, data.heading, data.subheading)
                        // The second argument is true only when the form params hold a sourceId
                        // that is neither null nor empty; clicks are tracked before the view model
                        // handles them.
                        EstimatorInputField(
                            Modifier
                                .padding(bottom = SpacingTokens.fieldSpacing)
                                .testTag("tce_source_input_field"),
                            !formState.params.sourceId.isNullOrEmpty(),
                            data.sourceInput.field,
                            formState.sourceName,
                        ) {
                            trackInputClick(tracking, data.sourceInput.analytics)
                            viewModel.onSourceInputClick()
                        }
                        // The destination field only shows the form's destination name; its click
                        // handler does nothing.
                        EstimatorInputField(
                            Modifier
                                .padding(bottom = SpacingTokens.fieldSpacing)
                                .testTag("tce_destination_input_field"),
                            field = data.destinationInput.field,
                            value = formState.destinationName,
                            onClick = {},
                        )
                        // Date selections go straight to the view model without a tracking call,
                        // unlike the source field and the steppers.
                        CalendarEntry(
                            Modifier
                                .padding(bottom = SpacingTokens.fieldSpacing)
                                .testTag("tce_calendar_entrypoint_input"),
                            data.dateRangeField,
                            formState.params.dateRange,
                        ) { viewModel.onDateRangeSelected(it) }
                        // Each stepper tracks with its config's analytics, which is null when that
                        // config is absent, and then passes the new value to its own view model
                        // handler.
                        EstimatorStepper(
                            Modifier.testTag("tce_days_step"),
                            data.daysStepper,
                            formState.params.days,
                        ) {
                            trackStepperChange(tracking, data.daysStepper?.analytics)
                            viewModel.onDaysChanged(it)
                        }
                        EstimatorStepper(
                            Modifier.testTag("tce_traveler_step"),
                            data.travelersStepper,
                            formState.params.travelers,
                        ) {
                            trackStepperChange(tracking, data.travelersStepper?.analytics)
                            viewModel.onTravelersChanged(it)
                        }
                        EstimatorStepper(
                            Modifier
                                .padding(bottom = SpacingTokens.sectionSpacing)
                                .testTag("tce_rooms_step"),
                            data.roomsStepper,
                            formState.params.rooms,
                        ) {
                            trackStepperChange(tracking, data.roomsStepper?.analytics)
                            viewModel.onRoomsChanged(it)
                        }
                        // A missing button or link is passed as null, so CTASection drops it and
                        // lays out only what the data provides.
                        CTASection(
                            isRow,
                            if (data.estimateButton != null) {
                                { buttonModifier ->
                                    EstimatorButton(
                                        buttonModifier.testTag("tce_estimate_button"),
                                        ButtonType.Primary(TextSize.MEDIUM),
                                        data.estimateButton,
                                        isEstimateEnabled,
                                    ) {
                                        trackEstimateClick(tracking, data.estimateButton.analytics)
                                        viewModel.onEstimateRequested()
                                        // selectedEstimate is read through its state when the
                                        // click runs, after onEstimateRequested returns, so the
                                        // callback gets whatever estimate the view model holds at
                                        // that moment.
                                        onGetEstimate(selectedEstimate)
                                    }
                                }
                            } else {
                                null
                            },
                            if (data.firstLink != null) {
                                { linkModifier ->
                                    EstimatorButton(
                                        linkModifier,
                                        ButtonType.Tertiary(TextSize.MEDIUM),
                                        data.firstLink,
                                        !isEstimateEnabled && !isEstimateLoading,
                                    ) {
                                        // Both links are enabled only while the estimate button is
                                        // disabled and no estimate is loading, so the links and
                                        // the estimate button are never enabled at the same time.
                                        trackLinkClick(tracking, data.firstLink.analytics)
                                        LinkLauncher.launch(context, data.firstLink?.url ?: "")
                                    }
                                }
                            } else {
                                null
                            },
                            if (data.secondLink != null) {
                                { linkModifier ->
                                    EstimatorButton(
                                        linkModifier,
                                        ButtonType.Tertiary(TextSize.MEDIUM),
                                        data.secondLink,
                                        !isEstimateEnabled && !isEstimateLoading,
                                    ) {
                                        trackLinkClick(tracking, data.secondLink.analytics)
                                        LinkLauncher.launch(context, data.secondLink?.url ?: "")
                                    }
                                }
                            } else {
                                null
                            },
                        )
                    }
                },
            )
            // Both overlays are drawn after the content inside the Box, so they sit above it and
            // size themselves to the Box through matchParentSize; dismissing the footnote is left
            // to the view model.
            LoadingOverlay(Modifier.matchParentSize(), isLoading)
            ResultFootnoteOverlay(Modifier.matchParentSize(), data.resultFootnote) {
                viewModel.dismissResultFootnote()
            }
        }
    }
}

/**
 * Maps a responsive size to a weight pair of (result, form), and each pair sums to one. MEDIUM
 * splits 0.5/0.5, LARGE 0.4/0.6 and EXTRA_LARGE 0.3/0.7, so the form gets more room as the screen
 * grows. Every other size returns null, which TCEResponsiveContent treats as the stacked layout.
 */
private fun resolveWeightsForSize(size: ResponsiveSize): Pair<Float, Float>? =
    when (size) {
        ResponsiveSize.MEDIUM -> 0.5f to 0.5f
        ResponsiveSize.LARGE -> 0.4f to 0.6f
        ResponsiveSize.EXTRA_LARGE -> 0.3f to 0.7f
        else -> null
    }

@Composable
private fun CTASection(
    isRow: Boolean,
    estimateButton: (@Composable (Modifier) -> Unit)?,
    firstLink: (@Composable (Modifier) -> Unit)?,
    secondLink: (@Composable (Modifier) -> Unit)?,
) {
    // The order is fixed: estimate button, first link, second link, with absent ones removed.
    val actions = listOfNotNull(estimateButton, firstLink, secondLink)
    val isSingleAction = actions.size == 1
    // In a row, one action is aligned to the start, while two or three are spread with
    // SpaceBetween at their own size. For example, if only firstLink is present, it is the single
    // action at index 0. With no actions the row stays empty.
    if (isRow) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = if (isSingleAction) Arrangement.Start else Arrangement.SpaceBetween,
        ) {
            actions.forEachIndexed { index, action ->
                // A lone action stretches across the whole row
                action(if (isSingleAction && index == 0) Modifier.fillMaxWidth() else Modifier)
            }
        }
    } else {
        // In the stacked layout every action fills the width, one under another in the enclosing
        // form column.
        actions.forEach { action -> action(Modifier.fillMaxWidth()) }
    }
}

/**
 * Chooses the layout from currentResponsiveSize. Without weights the result sits above the form;
 * otherwise the two share a row in proportion to the weights.
 */
@Composable
public fun TCEResponsiveContent(
    resultContent: @Composable (Modifier, Boolean) -> Unit,
    formContent: @Composable (Modifier, Boolean) -> Unit,
) {
    val weights = resolveWeightsForSize(currentResponsiveSize())
    if (weights == null) {
        Column(modifier = Modifier) {
            resultContent(Modifier, false)
            formContent(Modifier, false)
        }
    } else {
        // Modifier.weight needs the Row scope, so the weighted modifiers are built inside the Row;
        // with LARGE, the result gets 0.4 of the width and the form 0.6.
        val (resultWeight, formWeight) = weights
        Row(modifier = Modifier) {
            resultContent(Modifier.weight(resultWeight), true)
            formContent(Modifier.weight(formWeight), true)
        }
    }
}
