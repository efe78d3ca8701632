/*
 * Shows a horizontal strip of booking steps, a loading spinner, or nothing, depending on the state
 * of a view model. The wrapper builds the view model through a factory that loads the steps right
 * after construction. It also passes each non-null content value from the incoming flow to the
 * view model. The view model's state then picks one of three outputs: no UI, the spinner, or the
 * carousel. When the loaded step list is empty, the carousel records tracking and calls the
 * caller's callback instead of drawing anything.
 */
package ixdetia.stepper

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import ancillary.AncillaryCardContent
import app.content.FlightsDetailCriteria
import app.content.SearchType
import app.providers.LocalTrackingProvider
import app.seat.recommendation.trackBookingDetails
import com.renvarix.egds.components.core.composables.LoadingIndicator
import com.renvarix.egds.tokens.DesignTokens
import containers.ContentContainer
import factories.ViewModelProviderFactory
import indicator.IndicatorSize
import indicator.IndicatorStyle
import indicator.IndicatorTone
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import services.ModuleLevel
import stepindicator.StepIndicatorRepository
import stepindicator.StepIndicatorSteps

/**
 * If the default flow is used, its value stays null, so the view model is never given any
 * ancillary content.
 */
@Composable
public fun IxdeTiaStepperWrapper(
    modifier: Modifier = Modifier,
    flightsDetailCriteria: FlightsDetailCriteria,
    searchType: SearchType?,
    tripType: String,
    stepperState: StateFlow<AncillaryCardContent?> = MutableStateFlow(null),
    onInfoSiteStepIndicatorAbsent: () -> Unit
) {
    // The value is null until the upstream flow emits. Collection follows the lifecycle, so
    // updates stop arriving while the owner is below the started state.
    val ancillary = stepperState.collectAsStateWithLifecycle().value
    // The factory runs only when this owner has no IxdeTiaStepperViewModel yet, so load
    // happens once. Later changes to flightsDetailCriteria or tripType do not reload the steps.
    val viewModel: IxdeTiaStepperViewModel = viewModel(
        factory = ViewModelProviderFactory(IxdeTiaStepperViewModel::class.java) {
            IxdeTiaStepperViewModel(repository = StepIndicatorRepository(ModuleLevel()))
                .apply {
                    load(
                        flightsDetailsCriteria = flightsDetailCriteria,
                        tripType = tripType
                    )
                }
        }
    )

    // The effect is keyed on the collected value, so it runs again only when a different value
    // arrives. A later null skips the call, which means content that was already bound is not
    // cleared here.
    LaunchedEffect(ancillary) {
        ancillary?.let { viewModel.bindAncillaryContent(it) }
    }

    ContentContainer {
        FlightsInfoSiteProgressIndicator(
            viewModel,
            modifier,
            searchType,
            onInfoSiteStepIndicatorAbsent = { onInfoSiteStepIndicatorAbsent() }
        )
    }
}

@Composable
public fun FlightsInfoSiteProgressIndicator(
    viewModel: IxdeTiaStepperViewModel,
    modifier: Modifier = Modifier,
    searchType: SearchType?,
    onInfoSiteStepIndicatorAbsent: () -> Unit
) {
    // The three states map to nothing, the spinner, or the carousel. Nothing else is drawn while
    // the state is None.
    when (val state = viewModel.stepperState.collectAsStateWithLifecycle().value) {
        is IxdeTiaStepperState.None -> Unit
        is IxdeTiaStepperState.Loading ->
            FlightsInfoSiteStepperLoading(modifier = modifier)
        is IxdeTiaStepperState.Content -> {
            FlightStepIndicatorCarousel(
                modifier =
                modifier.padding(
                    horizontal = DesignTokens.spacingHorizontal,
                    vertical = DesignTokens.spacingVertical,
                ),
                steps = state.steps,
                searchType = searchType,
                tripType = viewModel.tripType,
                onInfoSiteStepIndicatorAbsent = { onInfoSiteStepIndicatorAbsent() }
            )
        }
    }
}

@Composable
public fun FlightStepIndicatorCarousel(
    modifier: Modifier = Modifier,
    steps: StepIndicatorSteps,
    contentAlign: Alignment = Alignment.CenterStart,
    searchType: SearchType?,
    tripType: String,
    onInfoSiteStepIndicatorAbsent: () -> Unit
) {
    val scrollState = rememberScrollState()
    val coroutineScope = rememberCoroutineScope()
    val tracking = LocalTrackingProvider.current.tracking
    // This branch runs during composition rather than inside an effect. The tracking call and the
    // callback therefore run again on every recomposition while the list stays empty.
    if (steps.items.isEmpty()) {
        // Nothing to show: track it and let the caller handle the missing indicator.
        steps.details.trackBookingDetails(tracking, tripType)
        onInfoSiteStepIndicatorAbsent()
    } else {
        Box(
            modifier = modifier
                .fillMaxWidth()
                .testTag("StepIndicatorElementBox"),
            contentAlignment = contentAlign
        ) {
            Row(
                modifier = Modifier
                    .wrapContentHeight()
                    .testTag("StepIndicatorElementRow")
                    .horizontalScroll(scrollState)
            ) {
                steps.items.forEachIndexed { index, item ->
                    val isLast = index == steps.items.size - 1
                    StepIndicatorItem(
                        item = item,
                        config = steps.config,
                        searchType = searchType,
                        isLast = isLast,
                        modifier = Modifier
                            .testTag("StepIndicatorElement")
                            .onGloballyPositioned {
                                // Scroll towards the current step once it has been laid out.
                                if (item.isCurrent && !scrollState.canScrollForward) {
                                    // The offset is the item's left edge within the row's content,
                                    // in whole pixels. For example, an item laid out at x = 480.7
                                    // gives 480.
                                    val offset = it.positionInParent().x.toInt()
                                    // The scroll runs in the remembered scope, which is tied to
                                    // this composable. ScrollState keeps the target within its
                                    // 0..maxValue range, so an offset larger than maxValue stops
                                    // at the end.
                                    coroutineScope.launch { scrollState.scrollTo(offset) }
                                }
                            }
                    )
                }
            }
        }
    }
}

@Composable
public fun FlightsInfoSiteStepperLoading(modifier: Modifier = Modifier) {
    // The spinner is aligned to the top start of a box that is only as tall as its content.
    Box(
        modifier = modifier.wrapContentHeight(),
        contentAlignment = Alignment.TopStart,
    ) {
        // The spinner has no content of its own. It is padded with the same spacing tokens as the
        // carousel.
        LoadingIndicator(
            false,
            style = IndicatorStyle.Spinner.Standard(IndicatorTone.Default),
            size = IndicatorSize.Fixed(DesignTokens.indicatorSize, null),
            modifier =
            Modifier.padding(
                horizontal = DesignTokens.spacingHorizontal,
                vertical = DesignTokens.spacingVertical,
            ),
            content = {},
        )
    }
}
