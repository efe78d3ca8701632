/*
 * Shows a single lodging unit's offers from a query result and sends a reserve tap on a rate plan
 * either straight to the caller or through a prepare-checkout flow. SingleUnitOffer shows a
 * loading animation and hands a success result to SingleUnitOfferSuccess, which builds a
 * UnitPeldaDorViewModel and listens for RatePlanReserve actions. An ETP rate plan is kept in
 * compose state so an EtpFullSheet opens first, and the sheet's toggle then calls
 * showRatePlanOffer with the chosen pay-later flag. showRatePlanOffer records a tracking event,
 * then either emits UiState.RatePlan or runs AncillaryCardContent, whose request states toUiState
 * turns into UiState values.
 */
package lodging.pdp.unitcategorization

import analytics.Tracking
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.viewmodel.compose.viewModel
import app.content.ContextInput
import app.content.FilterOption
import app.graphql.QueryResult
import app.providers.SharedProviders
import cardstyle.CardBackground
import cardstyle.CardPadding
import cardstyle.CardStyle
import checkout.AncillaryCardContent
import checkout.hasAvailability
import checkout.isEtpRatePlan
import checkout.moduleLevel
import com.renvarix.egds.components.core.composables.EGDSCenteredLoadingAnimation
import com.renvarix.egds.tokens.DesignTokens
import fragment.PriceSummaryModel
import fragment.PropertyOffersDetails
import graphql.priceinsight.SingleUnitOfferQuery
import lodging.etp.EtpFullSheet
import optionals.AttachRecInputMapper
import preparecheckout.AncillaryRequest
import preparecheckout.CheckoutActionHandler
import preparecheckout.PrepareCheckoutViewModel

@Composable
internal fun SingleUnitOffer(
    result: QueryResult<SingleUnitOfferQuery.Data>,
    searchCriteria: AttachRecInputMapper<FilterOption>,
    interaction: (UiState) -> Unit,
    modifier: Modifier = Modifier,
    config: OfferConfig = OfferConfig()
) {
    // An ErrorResponse composes nothing, so a failed query leaves no card, spinner or message in
    // this slot.
    when (result) {
        is QueryResult.LoadingResponse<*> -> EGDSCenteredLoadingAnimation(
            false,
            CardStyle.Default,
            modifier.testTag("SingleUnitOffer_Loading"),
            0,
            background = CardBackground.Solid(DesignTokens.backgroundColor),
            padding = CardPadding.Custom(spacing = DesignTokens.spacing)
        ) {}
        is QueryResult.SuccessResponse<*> ->
            SingleUnitOfferSuccess(
                result = result,
                searchCriteria = searchCriteria,
                interaction = interaction,
                config = config,
                modifier = modifier
            )
        is QueryResult.ErrorResponse<*> -> Unit
    }
}

/**
 * Composes nothing when the property or its peldaDorDetails is absent; actionHandler defaults to a
 * PrepareCheckoutViewModel taken from the current ViewModelStoreOwner and is passed unchanged to
 * showRatePlanOffer.
 */
@Composable
fun SingleUnitOfferSuccess(
    result: QueryResult<SingleUnitOfferQuery.Data>,
    searchCriteria: AttachRecInputMapper<FilterOption>,
    interaction: (UiState) -> Unit,
    config: OfferConfig,
    modifier: Modifier = Modifier,
    actionHandler: CheckoutActionHandler? = viewModel<PrepareCheckoutViewModel>()
) {
    val property = result.data?.property ?: return
    val peldaDorDetails = property.offers?.unitCategorization?.peldaDorDetails ?: return
    val inputContext = SharedProviders.contextInput.current.contextInput()
    val tracking = SharedProviders.trackingProvider.current.tracking
    // A null searchCriteria.data counts as no availability.
    val hasAvailability = searchCriteria.data?.hasAvailability() ?: false
    // Holds the ETP rate plan that is waiting for a payment choice; while it is non-null the
    // EtpFullSheet below is composed, and it is plain remember state, not saved across
    // configuration changes.
    var ratePlanState by remember { mutableStateOf<PriceSummaryModel?>(null) }
    // The view model is rebuilt only when peldaDorDetails changes, so recompositions with
    // the same offers keep its state.
    val viewModel2 = remember(peldaDorDetails) {
        UnitPeldaDorViewModel(peldaDorDetails, tracking)
    }
    PeldaDorContent(
        viewModel = viewModel2,
        callback = { reserveButtonEvent ->
            if (reserveButtonEvent is PeldaDorAction.RatePlanReserve) {
                // Only RatePlanReserve actions are handled; every other PeldaDorAction from the
                // content is ignored here.
                val ratePlan = reserveButtonEvent.ratePlan
                // ETP rate plans first let the user choose how to pay in a full sheet
                if (ratePlan.isEtpRatePlan()) {
                    ratePlanState = ratePlan
                } else {
                    // Non-ETP plans pass payLaterEtpSelected as null, which reaches
                    // UiState.RatePlan as null but AncillaryCardContent as false.
                    showRatePlanOffer(
                        viewModel = viewModel2,
                        property = property,
                        searchCriteria = searchCriteria,
                        tracking = tracking,
                        config = config,
                        interaction = interaction,
                        hasAvailability = hasAvailability,
                        actionHandler = actionHandler,
                        inputContext = inputContext,
                        peldaDorDetails = peldaDorDetails,
                        ratePlan = ratePlan,
                        payLaterEtpSelected = null
                    )
                }
            }
        },
        modifier = modifier.testTag("SingleUnitOffer_UnitCategorization"),
        false,
        true
    )
    // Both callbacks set ratePlanState back to null, which removes the sheet on the next
    // recomposition; the toggle uses the rate plan the sheet hands back rather than freshRatePlan.
    ratePlanState?.let { freshRatePlan ->
        EtpFullSheet(
            lodgingPriceSummary = freshRatePlan,
            onEtpToggle = { etpSelected, ratePlan ->
                showRatePlanOffer(
                    viewModel = viewModel2,
                    property = property,
                    searchCriteria = searchCriteria,
                    tracking = tracking,
                    config = config,
                    interaction = interaction,
                    hasAvailability = hasAvailability,
                    actionHandler = actionHandler,
                    inputContext = inputContext,
                    peldaDorDetails = peldaDorDetails,
                    ratePlan = ratePlan,
                    payLaterEtpSelected = etpSelected
                )
                ratePlanState = null
            },
            onClose = {
                ratePlanState = null
            }
        )
    }
}

/**
 * Shared by the direct reserve path, the ETP sheet toggle and the retry action, so all three track
 * and route a rate plan the same way.
 */
fun showRatePlanOffer(
    viewModel: UnitPeldaDorViewModel,
    property: SingleUnitOfferQuery.Property,
    searchCriteria: AttachRecInputMapper<FilterOption>,
    tracking: Tracking,
    config: OfferConfig,
    interaction: (UiState) -> Unit,
    hasAvailability: Boolean,
    actionHandler: CheckoutActionHandler?,
    inputContext: ContextInput,
    peldaDorDetails: PropertyOffersDetails,
    ratePlan: PriceSummaryModel,
    payLaterEtpSelected: Boolean?,
) {
    // Null when roomInfo or roomId is missing or the id is not an integer, for example "42" gives
    // 42 and "A12" gives null.
    val roomId = viewModel.roomInfo?.roomId?.toIntOrNull()
    // Runs before the routing branch, so every call, retries included, records one rooms-and-rates
    // event with offerIndex 0.
    tracking.trackRoomsAndRatesEvent(
        0,
        "PDP_ROOMS_AND_RATES",
        0,
        "",
        propertyId = property.id,
        roomId = roomId,
        offerIndex = 0,
        moduleLevel = searchCriteria.data?.moduleLevel()
    )
    // With lodging prepare-checkout turned off the caller receives the rate plan and the pay-later
    // flag as given and nothing else runs.
    if (!config.useLodgingPrepareCheckout) {
        interaction(UiState.RatePlan(ratePlan, payLaterEtpSelected))
        return
    }
    // Null and false both count as not paying later here; when no supported offer is found the
    // noOfferFound callback throws an IllegalStateException naming the rate plan id, the unit id
    // and the flag.
    ratePlan.AncillaryCardContent(
        payLaterEtpSelected = payLaterEtpSelected == true,
        hasAvailability = hasAvailability,
        isVr = false,
        tracking = tracking,
        actions = actionHandler,
        context = inputContext,
        noOfferFound = {
            throw IllegalStateException(
                "SingleUnitOffer: No supported lodgingPrepareCheckout Offer found for" +
                    " ratePlanId=${ratePlan.id} on lodgingCategorizedUnitId=${peldaDorDetails.id}" +
                    " with payLaterEtpSelected=$payLaterEtpSelected"
            )
        },
        dispatchState = { state ->
            interaction(
                state.toUiState {
                    // Retry calls showRatePlanOffer again with the same arguments, so it tracks
                    // again and starts a new AncillaryCardContent request for the same rate plan.
                    showRatePlanOffer(
                        viewModel = viewModel,
                        property = property,
                        searchCriteria = searchCriteria,
                        tracking = tracking,
                        config = config,
                        interaction = interaction,
                        hasAvailability = hasAvailability,
                        actionHandler = actionHandler,
                        inputContext = inputContext,
                        peldaDorDetails = peldaDorDetails,
                        ratePlan = ratePlan,
                        payLaterEtpSelected = payLaterEtpSelected
                    )
                }
            )
        }
    )
}

/**
 * Turns each of the four AncillaryRequest kinds into one UiState; an Error with no throwable gets
 * an IllegalStateException so ErrorState always carries one, and onRetry is passed through inside
 * a new lambda.
 */
fun AncillaryRequest.toUiState(onRetry: () -> Unit): UiState {
    when (this) {
        is AncillaryRequest.Loading ->
            return UiState.LoadingState(
                isLoading = isLoading
            )
        is AncillaryRequest.Error ->
            return UiState.ErrorState(
                error = error?.throwable ?: IllegalStateException("Unknown LodgingPrepareCheckoutState.Error"),
                onRetry = { onRetry() }
            )
        is AncillaryRequest.Success ->
            return UiState.CheckoutState(
                checkout = checkoutData
            )
        is AncillaryRequest.Redirect ->
            return UiState.Message(
                message = message,
                messageAction = messageAction
            )
    }
}
