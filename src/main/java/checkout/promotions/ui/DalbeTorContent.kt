/*
 * Renders the checkout promotions-and-payment entry point: an optional link label, a bottom sheet
 * that routes to coupon or gift-card flows, and the coupon and gift-card content blocks below
 * them. Experiment checks on the composition-local provider yield redesign, gift-card and
 * page-variant flags that are passed downstream and into telemetry. Sheet visibility and coupon
 * errors come from view-model flows. A signal subscription refreshes coupon or gift-card data when
 * a matching string payload arrives.
 */
package checkout.promotions.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.checkout.signal.NoOpFetchCallback as DefaultFetchCallback
import com.eg.zenlatro.checkout.common.ModuleLinkClickEvent
import coupons.CouponModuleViewModel
import experiments.isModuleRedesignEnabled
import experiments.isPageVariantEnabled
import callbacks.FetchCallback
import flags.isGiftCardFlagEnabled
import giftcards.GiftCardViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import app.providers.LocalExperimentProvider
import app.providers.LocalSignalProvider
import promotions.PromotionsAndPaymentViewModel
import queries.PromotionsQuery as AncillaryRequest
import sheet.PromotionsAndPaymentSheet
import app.checkout.signal.StringPayloadSignal
import app.checkout.signal.TelemetryLogger
import app.content.LineOfBusiness
import uistate.UiEvent

@Composable
public fun DalbeTorContentHandling(
    data: AncillaryRequest.Data,
    sessionId: String,
    sessionToken: String,
    lineOfBusiness: LineOfBusiness,
    modifier: Modifier = Modifier,
    viewModel: PromotionsAndPaymentViewModel = hiltViewModel(),
    onSignInLinkClick: (String) -> Unit,
    fetchCallback: FetchCallback = DefaultFetchCallback,
    onMessage: (String) -> Unit = {},
    events: MutableSharedFlow<UiEvent> = MutableSharedFlow(),
    isLoggedIn: Boolean,
    onCouponChanged: (Boolean) -> Unit = {},
    couponViewModel: CouponModuleViewModel,
    giftCardViewModel: GiftCardViewModel
) {
    val experimentProvider = LocalExperimentProvider.current
    val isRedesignEnabled = isModuleRedesignEnabled(experimentProvider)
    val isGiftCardEnabled = isGiftCardFlagEnabled(experimentProvider)
    // Collected with lifecycle awareness and read through delegation, so a new sheet or coupon
    // state recomposes this function.
    val sheetState by viewModel.sheetState.collectAsStateWithLifecycle()
    val couponState by couponViewModel.couponState.collectAsStateWithLifecycle()
    val signalProvider = LocalSignalProvider.current
    val isVariantEnabled = isPageVariantEnabled(experimentProvider)

    // Reload coupons or gift cards whenever a signal with a matching payload arrives
    LaunchedEffect(Unit) {
        // Keyed on Unit, the effect starts once while this call stays in composition, so the
        // handler keeps the sessionId, token, callbacks and events of that first composition. It
        // hands the effect's own scope and the main dispatcher to subscribe.
        signalProvider.subscribe(StringPayloadSignal::class, this, Dispatchers.Main, null) { signal: StringPayloadSignal ->
            if (signal.payload.contains("COUPON")) {
                // The caller is told of the change before the refresh is requested, and the same
                // callback is also passed into the refresh.
                onCouponChanged(true)
                viewModel.refreshCoupon(sessionId, sessionToken, lineOfBusiness, onMessage, events, onCouponChanged)
            } else if (signal.payload.contains("GIFT_CARD")) {
                onCouponChanged(true)
                viewModel.refreshGiftCard(sessionId, sessionToken, lineOfBusiness, onMessage, events, onCouponChanged)
            }
        }
    }

    // A null at any step of this chain hides only the label. The sheet and both content blocks
    // below are still composed.
    val label = data.dalbeTor?.link?.text
    // Read during composition and captured by the label and sheet click lambdas, so a tap uses the
    // value from the latest recomposition.
    val giftCardData = viewModel.giftCardData
    if (label != null) {
        PaymentLabel(
            label,
            {
                TelemetryLogger.logEvent(
                    event = ModuleLinkClickEvent(
                        "promotions_and_payment_module",
                        checkoutSessionId = sessionId,
                        lineOfBusiness = lineOfBusiness,
                        isBottomSheetEnabled = isVariantEnabled,
                        componentLocation = "promotions_and_payment_link_clicked"
                    )
                )
                // The second argument is true only while the collected coupon state holds an
                // error.
                handlePaymentEvent(
                    data.content,
                    couponState.error != null,
                    giftCardData,
                    viewModel,
                    couponViewModel,
                    giftCardViewModel,
                    isGiftCardEnabled,
                    events,
                    onMessage
                )
            },
            modifier
        )
    }

    // The sheet is composed only while the collected sheet state reports it visible. Its three
    // lambdas handle the coupon choice, the gift-card choice and dismissal.
    if (sheetState.isVisible) {
        PromotionsAndPaymentSheet(
            viewModel.sheetItems,
            {
                TelemetryLogger.logEvent(
                    event = ModuleLinkClickEvent(
                        "promotions_and_payment_module",
                        checkoutSessionId = sessionId,
                        lineOfBusiness = lineOfBusiness,
                        isBottomSheetEnabled = isVariantEnabled,
                        componentLocation = "promotions_and_payment_coupon_sheet_clicked"
                    )
                )
                // The promotions sheet is dismissed before the coupon sheet is requested, so the
                // two are not asked to show together.
                viewModel.dismissSheet()
                couponViewModel.showCouponSheet()
            },
            {
                TelemetryLogger.logEvent(
                    event = ModuleLinkClickEvent(
                        "promotions_and_payment_module",
                        checkoutSessionId = sessionId,
                        lineOfBusiness = lineOfBusiness,
                        isBottomSheetEnabled = isVariantEnabled,
                        componentLocation = "promotions_and_payment_gift_card_sheet_clicked"
                    )
                )
                viewModel.dismissSheet()
                // Without gift-card data, this tap only logs the event and dismisses the sheet.
                if (giftCardData != null) {
                    giftCardViewModel.showGiftCardSheet(giftCardData, onMessage, isGiftCardEnabled, events)
                }
            },
            { viewModel.dismissSheet() }
        )
    }

    // Composed unconditionally, with the login state and redesign flag deciding its behavior
    // inside.
    CouponContentHandling(
        couponViewModel,
        sessionId,
        sessionToken,
        lineOfBusiness,
        isLoggedIn,
        isRedesignEnabled,
        onSignInLinkClick,
        onMessage,
        events
    )

    // Like the coupon block, this is composed whether or not the label or sheet is shown. It is
    // the only place fetchCallback is used here.
    GiftCardContentHandling(
        giftCardViewModel,
        sessionId,
        sessionToken,
        lineOfBusiness,
        isGiftCardEnabled,
        isRedesignEnabled,
        onMessage,
        fetchCallback,
        events
    )
}
