/*
 * Renders a lodging property's price summary with Compose from the result of
 * PropertyPriceSummaryQuery. ObreVio subscribes to refresh events, logs the query result, then
 * shows PriceSummaryContent on success, a skeleton while loading, and nothing on error.
 * PriceSummaryContent takes the price summary from the rate plan view model when one is given and
 * otherwise from the first rate plan of the first unit. It then lays out the banner, burn switch,
 * price block or price details, calendar, traveler selector, unit categorization and, in the
 * variant layout, a bottom bar. Child input becomes ObreVioAction values passed to the one action
 * callback, while prompts to pick dates are published as SelectDatesEvent on the event bus.
 */
package obrevio

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import bannerfragments.EvleVoData
import calendarevents.PriceSummaryRefreshEvent
import calendarevents.SelectDatesEvent
import com.eg.calnovan.providers.TelemetryProvider
import com.renvarix.egds.components.core.composables.EGDSLoadingBar
import com.renvarix.egds.tokens.DesignTokens
import datepricing.OffersDatePricing
import eventbus.EventBus
import featureconfig.isShoppingBannerFirst
import inputs.AttachRecInputMapper
import java.time.LocalDate
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import loading.SkeletonBlock
import loading.SkeletonText
import logging.LogQueryResultEvents
import messaging.InlineMessage
import modifiers.composedConditional
import offerfragments.PriceSummaryInfo
import offerfragments.PriceSummaryModel
import pricefragments.PriceBlockFragment
import pricefragments.PriceDetail
import pricepresentation.PriceAlignment
import pricepresentation.PriceBlockPresentation
import pricepresentation.PricePresentationAction
import pricepresentation.PricePresentationConfig
import pricepresentation.PricePresentationPage
import pricepresentation.PriceSummaryPresentation
import propertycategory.PropertyCategory
import propertycategory.supportsPriceBlock
import propertycategory.toPropertyCategory
import lodging.pdp.unitcategorization.PeldaDorAction
import peldador.UnitCategorization
import lodging.pdp.unitcategorization.UnitPeldaDorViewModel
import queries.PropertyPriceSummaryQuery
import refresh.RefreshAction
import refreshdefaults.NoOpRefreshAction
import result.DataResult
import sharedlocals.LocalEventBus
import sharedlocals.LocalFeatureConfig
import sharedlocals.LocalTelemetryProvider
import evlevo.BannerInteraction
import evlevo.EvleVoView
import skeletonlines.SkeletonLineType
import switchstyle.SwitchStyle
import telemetry.reportError
import textformat.toStyledText
import toggle.BurnSwitch
import toggle.BurnSwitchListener
import travelerfragments.Travelers
import app.content.ContextInput2
import app.content.DateRangeInput
import app.content.FilterOption
import types.LineOfBusiness
import types.PageLocation
import types.SearchCriteria
import units.pxToDp

/**
 * Prefers the view model's price details and falls back to the single unit offer's date prices. It
 * returns null when both sides are null or empty. Example: a view model with an empty list and an
 * offer with two date prices yields those two details.
 */
fun resolveOffers(
    ratePlanViewModel: UnitPeldaDorViewModel?,
    singleUnitOffer: PropertyPriceSummaryQuery.SingleUnitOffer?
): List<PriceDetail>? {
    // takeIf turns an empty list into null so the elvis falls through to the offer; without it, an
    // empty list from the view model would hide the offer's items.
    return ratePlanViewModel?.priceDetails?.takeIf { it.isNotEmpty() }
        ?: singleUnitOffer?.extractOfferItems()?.takeIf { it.isNotEmpty() }
}

/**
 * Yields null if any link in the chain is null, but an empty datePrices list gives an empty list,
 * so callers also check for emptiness.
 */
fun PropertyPriceSummaryQuery.SingleUnitOffer.extractOfferItems(): List<PriceDetail>? {
    return unitOffer
        ?.offersDetails
        ?.datePrices
        ?.map { it.detail }
}

/**
 * Null here means the search has no dates. priceBlockToDisplay, the calendar's selected dates and
 * the bottom bar's click branch all depend on it.
 */
fun SearchCriteria.toDatePair(): DateRangeInput? {
    val l = primary.dateRange.getOrNull() ?: return null
    return DateRangeInput(l.checkOutDate, l.checkInDate)
}

/**
 * Each line becomes one block item whose summary is the line text and whose heading is left empty.
 * Null or empty lines return null, so PriceBlock renders nothing for them.
 */
fun PropertyPriceSummaryQuery.PriceBlock.toPriceBlockModel(): PriceBlockFragment.PriceBlockModel? {
    val items = lines?.takeIf { it.isNotEmpty() } ?: return null
    return PriceBlockFragment.PriceBlockModel(
        items.map {
            PriceBlockFragment.PriceBlockItem(
                heading = "",
                summary = it.text
            )
        },
        null
    )
}

/**
 * Reads only the first display price's lead price. A null receiver or an empty displayPrices gives
 * null, and OffersPricePerNight then renders nothing.
 */
fun PriceSummaryModel?.extractPriceInfo(): PriceSummaryInfo? = this
    ?.displayPrices
    ?.firstOrNull()
    ?.priceDisplay
    ?.leadPrice
    ?.summary

@Composable
fun Loading(modifier: Modifier) {
    // The test tag lets UI tests detect the loading state.
    Column(
        modifier = modifier.testTag("Property price summary loading")
    ) {
        EGDSLoadingBar(Modifier.fillMaxWidth())
        Spacer(Modifier.height(DesignTokens.spacingLarge))
        SkeletonText(titleLine = null)
        Divider(modifier = Modifier.padding(vertical = DesignTokens.spacingMedium))
        SkeletonText(titleLine = SkeletonLineType.PRIMARY_LINE, spacing = DesignTokens.spacingXSmall)
        Spacer(Modifier.height(DesignTokens.spacingXLarge))
        SkeletonText(titleLine = null)
        Spacer(Modifier.height(DesignTokens.spacingXSmall))
        // Both blocks have weight 0.5, so they split the row width left after the spacer equally.
        Row {
            SkeletonBlock(modifier = Modifier.weight(0.5f), animated = true)
            Spacer(Modifier.width(DesignTokens.spacingSmall))
            SkeletonBlock(modifier = Modifier.weight(0.5f), animated = true)
        }
        Spacer(Modifier.height(DesignTokens.spacingXSmall))
        SkeletonBlock(animated = true)
        Spacer(Modifier.height(DesignTokens.spacingXLarge))
        // SpaceBetween pushes the end-aligned skeleton to the right edge, opposite the title and
        // subtitle lines.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            SkeletonText(
                subtitleLine = SkeletonLineType.SECONDARY_LINE,
                titleLine = SkeletonLineType.PRIMARY_LINE,
                spacing = DesignTokens.spacingXSmall
            )
            SkeletonText(spacing = DesignTokens.spacingXSmall, alignment = Alignment.End)
        }
        Spacer(Modifier.height(DesignTokens.spacingXLarge))
    }
}

/**
 * Renders nothing without a price summary. The discount message, when present, is stacked above
 * the end-aligned price, and the compact flag follows isPriceSummaryVariant.
 */
@Composable
fun OffersPricePerNight(priceSummary: PriceSummaryInfo?, unit: PriceSummaryModel.DiscountMessage?) {
    if (priceSummary != null) {
        Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.End) {
            if (unit != null) {
                InlineMessage(
                    toStyledText(unit.content.message.text),
                    Modifier.testTag("monthly discounts").focusable(),
                    unit.content.message.theme
                )
                Spacer(Modifier.height(DesignTokens.spacingTwoXSmall))
            }
            PriceSummaryPresentation(
                priceSummary,
                PricePresentationConfig(
                    page = PricePresentationPage.PDP,
                    alignment = PriceAlignment.END,
                    compact = isPriceSummaryVariant()
                ),
                Modifier.fillMaxWidth()
            ) { }
        }
    }
}

/**
 * A no-op handler passed to UnitCategorization, so its actions are not forwarded from this screen.
 */
fun ignoreOfferAction(offerPriceAction: PeldaDorAction) {}

@Composable
fun OneKeyBannerLogEvents(
    oneKeyOfferView: DataResult<PropertyPriceSummaryQuery.Data>,
    config: ObreVioConfig
) {
    // The log config is copied with the lodging line of business and this component's name. A null
    // config passes null, and oneKeyBannerToDisplay is supplied as the final argument.
    LogQueryResultEvents(
        oneKeyOfferView,
        PropertyPriceSummaryQuery::class,
        config.logConfig?.copy(lineOfBusiness = LineOfBusiness.LODGING, componentName = "ObreVio"),
        { oneKeyBannerToDisplay(it) }
    )
}

fun oneKeyBannerToDisplay(oneKeyOfferView: PropertyPriceSummaryQuery.Data?): Boolean {
    // True only when the offers carry a burn switch, whatever its contents.
    return oneKeyOfferView?.offers?.oneKeyBurnSwitch != null
}

/**
 * All three conditions must hold: there is no single unit offer, the property category supports a
 * price block, and the search has no dates. Example: a search with dates gives false, so
 * PriceBlock takes its per-night branch.
 */
fun priceBlockToDisplay(
    data: PropertyPriceSummaryQuery.Data,
    propertySearchCriteriaInput: SearchCriteria?
): Boolean =
    data.offers?.singleUnitOffer == null
            && supportsPriceBlock(toPropertyCategory(data.propertyInfo.propertyType))
            && propertySearchCriteriaInput?.toDatePair() == null

@Composable
fun PriceBlock(
    oneKeyOfferView: PropertyPriceSummaryQuery.Data,
    id: String,
    searchCriteria: SearchCriteria?,
    context: ContextInput2,
    priceSummary: PriceSummaryInfo?,
    unit: PriceSummaryModel.DiscountMessage?,
    offer: PropertyPriceSummaryQuery.SingleUnitOffer?,
) {
    if (priceBlockToDisplay(
            data = oneKeyOfferView,
            propertySearchCriteriaInput = searchCriteria,
        )
    ) {
        // Even when the block is chosen, nothing is shown if the section, the block or its lines
        // are missing.
        oneKeyOfferView.offers?.priceBlockSection?.priceBlock?.toPriceBlockModel()
            ?.let { priceBlockModel ->
                PriceBlockPresentation(
                    priceBlockModel,
                    PricePresentationConfig(page = PricePresentationPage.PDP),
                    Modifier.padding(bottom = DesignTokens.spacingMedium)
                ) { ignorePriceBlockAction(it) }
            }
    } else {
        // This is the per-night branch: price, discount message and date pricing for the single
        // unit offer.
        OffersPricePerNight(
            priceSummary = priceSummary,
            unit = unit,
        )

        Spacer(Modifier.height(DesignTokens.spacingMedium))
        val offerItems = offer?.extractOfferItems()
        OffersDatePricing(offerItems, context, id)
        // The trailing spacer is added only when something above rendered, either a price summary
        // or a non-empty list of offer items.
        if (priceSummary != null || !offerItems.isNullOrEmpty()) {
            Spacer(Modifier.height(DesignTokens.spacingXSmall))
        }
    }
}

/**
 * A no-op handler for price block actions.
 */
fun ignorePriceBlockAction(priceAction: PricePresentationAction) {}

@Composable
fun PriceSummaryContent(
    modifier: Modifier,
    data: PropertyPriceSummaryQuery.Data,
    context: ContextInput2,
    propertyId: String,
    searchCriteria: SearchCriteria?,
    content: @Composable () -> Unit = {},
    action: (ObreVioAction) -> Unit,
    obreVioConfig: ObreVioConfig,
    baseUnit: UnitPeldaDorViewModel? = null
) {
    val singleUnitOffer = data.offers?.singleUnitOffer
    // The rate plan selected in the view model takes precedence. Without one, the summary comes
    // from the first unit's first rate plan of the single unit offer.
    val priceSummaryModel = baseUnit?.selectedRatePlan?.priceSummary ?: singleUnitOffer.extractSummaryModel()
    // Categorization needs a view model that offers at least one room, bed or rate choice.
    val showUnitCategorization = baseUnit != null && baseUnit.hasUnitCategorization()
    val travelers = data.travelerSelector?.selector?.travelers
    // Only the first banner item is shown, and any others are ignored.
    val evleVo = data.banners?.items?.firstOrNull()?.banner
    val priceSummary = priceSummaryModel.extractPriceInfo()
    val discountMessage = priceSummaryModel?.discountMessage
    val eventBus = LocalEventBus.current
    val isVariant = isPriceSummaryVariant()
    // Height of the bottom bar, reserved at the end of the scrolling content
    var bottomBarHeight by remember { mutableStateOf(0) }
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = modifier
                .fillMaxSize()
                .composedConditional(obreVioConfig.scrollEnabled) {
                    verticalScroll(rememberScrollState())
                }
                .composedConditional(
                    isVariant,
                    {
                        padding(
                            start = DesignTokens.spacingLarge,
                            top = DesignTokens.spacingLarge,
                            end = DesignTokens.spacingLarge
                        )
                    },
                    { padding(top = DesignTokens.spacingLarge) }
                )
                .testTag("ObreVioContainer"),
        ) {
            val verticalSpacing = if (isPriceSummaryVariant()) {
                DesignTokens.spacingSmall
            } else {
                DesignTokens.spacingMedium
            }
            // The feature flag only swaps the order of the banner and the burn switch. Each
            // renders nothing when its data is null.
            if (isShoppingBannerFirst(LocalFeatureConfig.current)) {
                EvleVo(evleVo, action)
                OneKeyBurnSwitch(data.offers?.oneKeyBurnSwitch, obreVioConfig, action)
            } else {
                OneKeyBurnSwitch(data.offers?.oneKeyBurnSwitch, obreVioConfig, action)
                EvleVo(evleVo, action)
            }
            // The default layout shows PriceBlock here. The variant shows the price details list,
            // only when it is non-empty, and puts its summary in the header and bottom bar further
            // down.
            if (!isPriceSummaryVariant()) {
                PriceBlock(
                    oneKeyOfferView = data,
                    id = propertyId,
                    searchCriteria = searchCriteria,
                    context = context,
                    priceSummary = priceSummary,
                    unit = discountMessage,
                    offer = data.offers?.singleUnitOffer,
                )
            } else {
                val priceDetails = resolveOffers(baseUnit, singleUnitOffer)
                if (!priceDetails.isNullOrEmpty()) {
                    OfferPriceDetails(priceDetails)
                }
            }
            val propertyCategory = toPropertyCategory(data.propertyInfo.propertyType)
            // hasDateSelected is always true here. Picked ranges become DatesChanged actions and
            // dismissal becomes CalendarDismissed.
            PriceSummaryCalendar(
                propertyId,
                searchCriteria,
                propertyCategory,
                true,
                { giveFunction(action, it) },
                { action(ObreVioAction.CalendarDismissed) }
            )
            Spacer(Modifier.height(verticalSpacing))
            // Traveler changes are forwarded to action unchanged.
            TravelerSelector(travelers, TravelerSelectorConfig(true), searchCriteria) { action(it) }
            // takeIf drops the view model when it has no choices, so neither the spacer nor the
            // categorization is shown.
            baseUnit?.takeIf { showUnitCategorization }?.let { viewModel ->
                Spacer(Modifier.height(verticalSpacing))
                UnitCategorization(
                    viewModel,
                    { ignoreOfferAction(it) },
                    Modifier.fillMaxWidth().testTag("PROPERTY_PRICESUMMARY_UNIT_CATEGORIZATION"),
                    showTitle = false,
                    showDividers = false,
                    categorizationEnabled = obreVioConfig.unitCategorizationEnabled,
                )
            }
            if (isPriceSummaryVariant()) {
                PriceSummaryHeader(
                    Modifier.padding(top = DesignTokens.spacingXLarge),
                    priceSummary,
                    discountMessage
                )
            } else {
                Spacer(Modifier.height(verticalSpacing))
            }
            // This spacer takes any leftover height, pushing content() toward the bottom when the
            // column has spare room.
            Spacer(Modifier.weight(1f))
            content()
            // Reserves the measured bar height, converted from pixels, so the overlaying bar does
            // not cover the end of the content. It stays 0 until the bar is measured, and stays 0
            // whenever the bar is not shown.
            Spacer(Modifier.height(pxToDp(bottomBarHeight)))
        }
        // The bar is drawn only in the variant layout and only with a summary model. It is aligned
        // to the Box's bottom and overlays the column.
        if (isPriceSummaryVariant()) {
            if (priceSummaryModel != null) {
                PriceSummaryBottomBar(
                    Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter)
                        .onGloballyPositioned { coordinates -> bottomBarHeight = coordinates.size.height },
                    priceSummaryModel
                ) { selected ->
                    // Without dates the user is asked to pick them first
                    if (searchCriteria?.toDatePair() == null) {
                        // The payload carries the current criteria and the property category's
                        // name.
                        eventBus.publish(
                            SelectDatesEvent(
                                SelectDatesEvent.Payload(
                                    searchCriteria,
                                    toPropertyCategory(data.propertyInfo.propertyType).name
                                )
                            )
                        )
                    } else {
                        // With dates present, the selected value is passed on as
                        // PriceSummaryClicked.
                        action(ObreVioAction.PriceSummaryClicked(selected))
                    }
                }
            }
        }
    }
}

@Composable
fun ObreVio(
    context: ContextInput2,
    propertyId: String,
    propertySearchCriteriaInput: AttachRecInputMapper<SearchCriteria>,
    result: DataResult<PropertyPriceSummaryQuery.Data>,
    modifier: Modifier = Modifier,
    obreVioConfig: ObreVioConfig = ObreVioConfig(),
    action: (ObreVioAction) -> Unit,
    content: @Composable () -> Unit = {},
    ratePlanViewModel: UnitPeldaDorViewModel? = null,
    refreshAction: RefreshAction = NoOpRefreshAction,
) {
    val eventBus = LocalEventBus.current
    // The event's content is ignored, so every PriceSummaryRefreshEvent simply invokes
    // refreshAction.
    val onRefreshEvent: (PriceSummaryRefreshEvent) -> Unit = { refreshAction() }
    val dispatcher: CoroutineContext = Dispatchers.Main
    // The effect is keyed on propertyId, so it restarts when the property changes. It subscribes
    // with the effect's scope on the Main dispatcher.
    LaunchedEffect(propertyId) {
        eventBus.subscribe(PriceSummaryRefreshEvent::class, this, dispatcher, null, onRefreshEvent)
    }
    // Logging runs for every result state, before the branch below.
    OneKeyBannerLogEvents(result, obreVioConfig)
    when (result) {
        is DataResult.Success -> PriceSummaryContent(
            modifier,
            result.data,
            context,
            propertyId,
            propertySearchCriteriaInput.getOrNull(),
            content,
            action,
            obreVioConfig,
            ratePlanViewModel
        )

        is DataResult.Loading -> PriceSummaryLoading(modifier)
        is DataResult.Error -> {}
    }
}

/**
 * The selected dates are derived from the criteria and are null when there are none. A toggle
 * reporting true publishes SelectDatesEvent, and each picked range is passed to function.
 */
@Composable
fun PriceSummaryCalendar(
    id: String,
    searchCriteria: SearchCriteria?,
    propertyCategory: PropertyCategory,
    hasDateSelected: Boolean,
    function: (DateRangeInput) -> Unit,
    event: () -> Unit,
) {
    val eventBus = LocalEventBus.current
    val selectedDates = searchCriteria?.toDatePair()
    PropertyCalendar(
        id,
        searchCriteria,
        false,
        selectedDates,
        CalendarConfig(propertyCategory, hasDateSelected),
        event,
        { publishCalendarToggle(eventBus, searchCriteria, propertyCategory, it) },
        { function(it) }
    )
}

fun publishCalendarToggle(
    eventBus: EventBus,
    searchCriteria: SearchCriteria?,
    propertyCategory: PropertyCategory,
    hasDateSelected: Boolean
) {
    // A false flag publishes nothing.
    if (hasDateSelected) {
        eventBus.publish(SelectDatesEvent(SelectDatesEvent.Payload(searchCriteria, propertyCategory.name)))
    }
}

/**
 * Wraps a picked date range into a DatesChanged action.
 */
fun giveFunction(
    function: (ObreVioAction) -> Unit,
    it: DateRangeInput
) {
    function(
        ObreVioAction.DatesChanged(
            it
        )
    )
}

@Composable
fun PriceSummaryLoading(modifier: Modifier) {
    // The skeleton layout follows the same variant flag as the loaded content.
    if (isPriceSummaryVariant()) {
        PriceSummaryLoadingVariant(modifier)
    } else {
        Loading(modifier)
    }
}

@Composable
fun OneKeyBurnSwitch(
    oneKeyBurnSwitch: PropertyPriceSummaryQuery.OneKeyBurnSwitch?,
    config: ObreVioConfig,
    action: (ObreVioAction) -> Unit
) {
    // Renders nothing, not even the spacer, when the query has no burn switch.
    if (oneKeyBurnSwitch != null) {
        BurnSwitch(
            mapBurnSwitch(oneKeyBurnSwitch),
            Modifier.fillMaxWidth(),
            SwitchStyle.DEFAULT,
            BurnSwitchListener { burnSwitchFunction(it, action) },
            logConfig = config.logConfig?.copy(
                pageName = PageLocation.DETAILS,
                lineOfBusiness = LineOfBusiness.LODGING
            ),
            enabled = true,
        )
        Spacer(Modifier.height(DesignTokens.spacingMedium))
    }
}

@Composable
fun EvleVo(
    bannerInfo: EvleVoData?,
    localOnBannerInteraction: (ObreVioAction) -> Unit,
) {
    // Without banner data nothing is rendered. The second argument ignores its five parameters,
    // and interactions are routed with the telemetry provider read from the composition.
    if (bannerInfo != null) {
        val telemetryProvider = LocalTelemetryProvider.current
        EvleVoView(
            bannerInfo,
            { _, _, _, _, _ -> },
            Modifier
                .padding(bottom = DesignTokens.spacingMedium)
                .testTag("SHOPPING_BANNER"),
            onInteraction = { functionBanner(telemetryProvider, localOnBannerInteraction, it) }
        )
    }
}

fun burnSwitchFunction(isChecked: Boolean, localOnOneKeyBurnSwitch: (ObreVioAction) -> Unit) {
    // Example: checked gives SHOP_WITH_POINTS and unchecked gives SHOP_WITHOUT_POINTS.
    val filter = FilterOption.SHOP_WITH_POINTS.takeIf { isChecked } ?: FilterOption.SHOP_WITHOUT_POINTS
    localOnOneKeyBurnSwitch(ObreVioAction.ShopWithPointsToggled(filter))
}

fun functionBanner(
    telemetryProvider: TelemetryProvider,
    offerAction: (ObreVioAction) -> Unit,
    interactions: BannerInteraction
) {
    // Only forwards to handleChangeDatesInCalendar with the same three values.
    handleChangeDatesInCalendar(
        shoppingInvokeFunction = interactions,
        telemetryProvider = telemetryProvider,
        action = offerAction,
    )
}

@Composable
fun TravelerSelector(
    travelers: Travelers?,
    selectorConfig: TravelerSelectorConfig,
    searchCriteria: SearchCriteria?,
    localOnTravelerChange: (ObreVioAction) -> Unit
) {
    // The count, keys and all-room flag are forwarded unchanged through itFunction.
    PropertyTravelerSelector(travelers, searchCriteria, selectorConfig) { it, hasSpecialUnitKeys, selectedAllRoom ->
        itFunction(localOnTravelerChange, it, hasSpecialUnitKeys, selectedAllRoom)
    }
}

fun itFunction(
    offerAction: (ObreVioAction) -> Unit,
    it: Int,
    hasSpecialUnitKeys: List<String>,
    selectedAllRoom: Boolean
) {
    // Packs the traveler count, the key list and the all-room flag into one TravelersChanged
    // action.
    offerAction(
        ObreVioAction.TravelersChanged(
            it,
            hasSpecialUnitKeys,
            selectedAllRoom,
        )
    )
}

/**
 * Uses only the first unit and its first rate plan. A null link or an empty list at either step
 * gives null.
 */
fun PropertyPriceSummaryQuery.SingleUnitOffer?.extractSummaryModel(): PriceSummaryModel? = this
    ?.unitOffer
    ?.offersDetails
    ?.units
    ?.firstOrNull()
    ?.fragments
    ?.propertyUnit
    ?.ratePlans
    ?.firstOrNull()
    ?.priceSummary

fun UnitPeldaDorViewModel.hasUnitCategorization(): Boolean =
    hasRoomChoices || hasBedChoices || hasRateChoices

fun handleChangeDatesInCalendar(
    shoppingInvokeFunction: BannerInteraction,
    telemetryProvider: TelemetryProvider,
    action: (ObreVioAction) -> Unit,
) {
    // Only an InvokeFunction interaction with this exact function name is handled. Every other
    // interaction is ignored without any action or report.
    if (shoppingInvokeFunction is BannerInteraction.InvokeFunction &&
        shoppingInvokeFunction.functionName == "handleChangeDatesInCalendar"
    ) {
        // error throws for a missing or null date, and LocalDate.parse throws for text that is not
        // an ISO date. runCatching also wraps the action call, so its exceptions are caught too.
        // Example: a payload with checkInDate but no checkOutDate reports "Missing or null
        // checkOutDate" and dispatches no action.
        runCatching {
            val newCheckinDate = shoppingInvokeFunction.parameters
                ?.firstOrNull { it.key == "checkInDate" }
                ?.value
                ?.let { LocalDate.parse(it) }
                ?: error("Missing or null checkInDate")

            val newCheckoutDate = shoppingInvokeFunction.parameters
                ?.firstOrNull { it.key == "checkOutDate" }
                ?.value
                ?.let { LocalDate.parse(it) }
                ?: error("Missing or null checkOutDate")

            // The toast message is optional and stays null when the key is absent.
            val toastMessage = shoppingInvokeFunction.parameters
                ?.firstOrNull { it.key == "toastMessage" }
                ?.value

            action(
                ObreVioAction.BannerDatesChanged(
                    newCheckinDate,
                    newCheckoutDate,
                    toastMessage
                )
            )
        }.onFailure { e ->
            telemetryProvider.reportError(
                feature = "ObreVio",
                message = e.message ?: "Unknown error while parsing EvleVo handleChangeDatesInCalendar payload",
                additionalDetails = mapOf("LoB" to "Lodging")
            )
        }
    }
}
