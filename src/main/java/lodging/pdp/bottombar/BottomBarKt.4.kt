/*
 * Renders a property's bottom bar from the offers in a query result, and returns early with a
 * telemetry log when there are none. A PropertyOffersViewModel is remembered per offer list and
 * rate anchor and fed property offer updates through a signal subscription. A row holds the main
 * content and, when a feature flag and badge state allow, an entry point beside it. Two remembered
 * states, priceSummaryState and lastClicked, are handed to the action helpers that set them, and
 * they decide whether the price summary dialog and the speedbump dialog are shown under the row.
 */
package lodging.pdp.bottombar

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import app.providers.LocalContextInputProvider
import app.providers.LocalFeatureConfig
import app.providers.LocalSignalProvider
import app.providers.LocalTelemetryProvider
import app.providers.LocalTrackingProvider
import app.providers.rememberContextInput
import app.telemetry.loading.TelemetryLogs
import com.apollographql.apollo3.api.Optional
import dialogs.SpeedbumpDialog
import events.ViewModelSignal
import experiments.ExposureLogger
import features.isEntryPointEnabled
import fragments.PriceSummaryModel
import kotlinx.coroutines.Dispatchers
import offers.PropertyOffersInteractor
import offers.PropertyOffersSignal
import pricesummary.PriceSummaryDialog
import propertytype.PropertyKind
import queries.BottomBarQuery.BottomBarQueryResult
import rateplans.RatePlanViewModel
import rateplans.RatePlanViewModelImpl
import requests.OffersRequestContext
import search.isFlagged
import search.searchId
import speedbump.SpeedbumpSignal
import tracking.trackingFor
import types.BrType
import app.content.FlightSearchDetails
import app.content.ProductIdentifier
import types.SearchCriteria
import viewmodels.PropertyOffersViewModel

/**
 * Passed as the last argument to each TelemetryLogs.log call in BottomBar.
 */
val lineOfBusinessNames: Map<String, String> = mapOf("LoB" to "Lodging")

@Composable
fun BottomBar(
    propertyId: String,
    queryResult: BottomBarQueryResult?,
    searchCriteria: Optional<SearchCriteria>,
    launchExternalComponent: (BottomBarAction) -> Unit,
    bottomBarViewModel: BottomBarViewModel,
    modifier: Modifier = Modifier,
    isVisible: Boolean = true,
    actionHandler: ActionHandler = ActionHandler(),
    flightSearch: Optional<FlightSearchDetails> = Optional.Absent,
    productId: Optional<ProductIdentifier> = Optional.Absent,
    ratePlanViewModel: RatePlanViewModel = viewModel<RatePlanViewModelImpl>()
) {
    val offers = queryResult?.offers
    val stickyBar = offers?.stickyBar
    val singleUnitOffers = offers?.singleUnitOffer
    // False when no search criteria is present.
    val isRedesign = searchCriteria.getOrNull()?.isFlagged() ?: false
    val contextInput = LocalContextInputProvider.current.contextInput()
    val telemetryProvider = LocalTelemetryProvider.current
    val signalProvider = LocalSignalProvider.current
    val tracking = trackingFor(LocalTrackingProvider.current)

    // Because this return comes before every remember call below, state remembered under it leaves
    // composition while offers are null and starts fresh when they return.
    if (offers == null) {
        TelemetryLogs.log("BottomBar", "No peldaDor data found", searchCriteria.getOrNull(), lineOfBusinessNames)
        return
    }
    // Only logged; rendering goes on with whichever of the two is present, or with neither.
    if (stickyBar == null && singleUnitOffers == null) {
        TelemetryLogs.log("BottomBar", "No stickyBar or singleUnitOffer data found", searchCriteria.getOrNull(), lineOfBusinessNames)
    }
    val searchId = searchCriteria.getOrNull()?.searchId()
    // Null when offers.items is null, and that null is passed on to the interactor unchanged.
    val peldaDor = offers.items?.map { it.value }
    val rateAnchor = offers.unit?.value
    // Keyed only on the offer list and anchor, so propertyId, searchId, tracking and
    // launchExternalComponent are captured from the composition that built it and are not
    // refreshed until one of the keys changes.
    val peldaDorViewModel = remember(peldaDor, rateAnchor) {
        PropertyOffersViewModel(
            rateAnchor,
            PropertyOffersInteractor(
                peldaDor,
                OffersRequestContext(propertyId, searchId, isRedesign, actionHandler.isPreview),
                ratePlanViewModel
            ) { event -> forwardBottomBarEvent(launchExternalComponent, event) },
            tracking = tracking
        )
    }
    // A null effectKey falls back to Unit, so the subscription is relaunched only when the view
    // model changes. A non-null key cancels the old effect and subscribes again each time the key
    // changes.
    val effectKey = peldaDorViewModel.effectKey ?: Unit
    val publisher = { signal: ViewModelSignal -> peldaDorViewModel.onSignal(signal.value) }
    // Forwards property offer updates from the signal provider to the view model.
    LaunchedEffect(peldaDorViewModel, effectKey) {
        signalProvider.subscribe(PropertyOffersSignal.Updated::class, this, Dispatchers.c(), null, publisher)
    }
    // When renderer is null the view model draws nothing here.
    peldaDorViewModel.renderer?.Render(peldaDorViewModel, peldaDorViewModel.state)
    // A non-null value opens PriceSummaryDialog below; handleBottomBarAction and onRatePlanClick
    // receive this holder.
    val priceSummaryState = remember { mutableStateOf<PriceSummaryModel?>(null) }
    // True opens SpeedbumpDialog below; it is set from a speedbump signal and handed to
    // handleBottomBarAction, BottomBarContent and handleAction.
    val lastClicked = remember { mutableStateOf(false) }
    val stickyBarType = stickyBar?.info?.type
    val debugLabels = stickyBarType == BrType.AVAILABILITY_CALENDAR_START_DATE
    val priceDetails = offers.singleUnitOffer?.let { findFirstItem(it) }
    val bottomBarViewModelSignals = rememberBottomBarRatePlanViewModel(offers, tracking)
    val showLinks = hasLinks(offers)
    val linksExist = hasBadge(offers)
    // True only when the single unit offer has a multi-line item and the redesign is disabled.
    val hideForRedesign = if (hasMultiLineItem(offers.singleUnitOffer?.details)) !isRedesignEnabled() else false
    val displaySubtitle = linksExist && priceDetails != null
    // For example, links shown with a badge but no price details gives displaySubtitle false and
    // telemetryEnabled false, while no links and hideForRedesign false gives true.
    val telemetryEnabled = (!showLinks || displaySubtitle) && !hideForRedesign
    // True when the primary criteria has no date range, and also when the search criteria itself
    // is absent.
    val actionToggle = searchCriteria.getOrNull()?.primary?.dateRange?.getOrNull() == null
    val summaryWithLinks = if (linksExist) PropertyKind.SINGLE_UNIT_VR else PropertyKind.CONVENTIONAL_LODGING
    val onHandleAction: (PriceSummaryModel?) -> Unit = { summary ->
        handleBottomBarAction(
            priceDetails,
            queryResult,
            rateAnchor,
            peldaDor,
            signalProvider,
            hideForRedesign,
            launchExternalComponent,
            stickyBarType,
            showLinks,
            actionToggle,
            lastClicked,
            priceSummaryState,
            tracking,
            searchId,
            actionHandler,
            isRedesign,
            ratePlanViewModel,
            contextInput,
            telemetryProvider,
            summary
        )
    }
    val hasOfferContent = offers.singleUnitOffer != null || !offers.listings.isNullOrEmpty()
    val onSpeedbumpSignal = { signal: SpeedbumpSignal -> setTrueOnAction(lastClicked, signal) }
    // Keyed on queryResult, so a new result cancels the old subscription and subscribes again.
    LaunchedEffect(queryResult) {
        signalProvider.subscribe(SpeedbumpSignal::class, this, Dispatchers.c(), null, onSpeedbumpSignal)
    }
    if (hasOfferContent) {
        // Runs on every recomposition in which offer content exists, not only once.
        ExposureLogger.log("1740730157271-29", signalProvider)
    }
    val (text, secondaryText) = extractTitleAndSubtitle(offers)
    // IntrinsicSize.Max gives the row the height of its tallest child, so the content box and the
    // entry point line up.
    Row(modifier = Modifier.height(IntrinsicSize.Max)) {
        Box(modifier = Modifier.weight(1f)) {
            VisibilityWrapper(
                isVisible = isVisible,
                showDivider = actionHandler.showDivider && (!linksExist || hideForRedesign)
            ) {
                BottomBarContent(
                    offers,
                    actionHandler,
                    searchCriteria,
                    stickyBar,
                    text,
                    priceDetails,
                    bottomBarViewModelSignals,
                    onHandleAction,
                    modifier,
                    secondaryText,
                    telemetryEnabled,
                    debugLabels,
                    launchExternalComponent,
                    actionToggle,
                    summaryWithLinks,
                    propertyId,
                    flightSearch,
                    productId,
                    bottomBarViewModel,
                    lastClicked
                )
            }
        }
        // Shown only beside content that has no badge, or whose badge layout is hidden for the
        // redesign.
        if (isEntryPointEnabled(LocalFeatureConfig.current) && (!linksExist || hideForRedesign)) {
            val showDivider = actionHandler.showDivider
            // When telemetryEnabled is false, both takeIf calls give null, so hasPriceText is
            // false. Otherwise a non-empty title gives true, and an empty or missing title falls
            // back to checking the secondary price text.
            val hasPriceText = if (findTitle(offers)?.takeIf { telemetryEnabled }.isNullOrEmpty()) {
                !findSecondaryPriceText(offers)?.takeIf { telemetryEnabled }.isNullOrEmpty()
            } else {
                true
            }
            val background = backgroundColor(hasPriceText, isSystemInDarkTheme())
            soldaZaEntryPoint(isVisible, showDivider, background) {
                emitLinkAction(launchExternalComponent, propertyId)
            }
        }
    }
    // The dialog stays up while the state is non-null, and onDismiss hands the state to clearFlag.
    val priceSummary = priceSummaryState.value
    if (priceSummary != null) {
        PriceSummaryDialog(
            priceSummary = priceSummary,
            onRatePlanClick = { isSelected, summary ->
                onRatePlanClick(
                    signalProvider,
                    queryResult,
                    tracking,
                    searchId,
                    actionHandler,
                    isRedesign,
                    ratePlanViewModel,
                    contextInput,
                    launchExternalComponent,
                    telemetryProvider,
                    priceSummaryState,
                    isSelected,
                    summary
                )
            },
            onDismiss = { clearFlag(priceSummaryState) }
        )
    }
    // Shown while lastClicked is true; handleAction receives the same holder along with the chosen
    // action.
    if (lastClicked.value) {
        SpeedbumpDialog(
            rememberContextInput(),
            Modifier.fillMaxWidth(),
            propertyId,
            searchCriteria.getOrNull(),
            onAction = { action -> handleAction(tracking, launchExternalComponent, lastClicked, action) }
        )
    }
}
