package checkout.promotions.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.checkout.signal.AuthenticationState
import app.checkout.signal.CheckoutContextLocal
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.checkout.signal.LoadingBlock
import app.content.LineOfBusiness
import app.graphql.Response2
import callbacks.FetchCallback
import coupons.CouponModuleViewModel
import giftcards.GiftCardData
import giftcards.GiftCardViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import promotions.PromotionsAndPaymentViewModel
import queries.PromotionsQuery
import uistate.UiEvent

/**
 * The promotions container's body for the query's [viewState]: the loading block while it loads
 * (the page's spinner is told through [toggleLoadingSpinnerState]), the module's content once the
 * answer is in, nothing for an error (the container's error content draws it). The gift card sheet
 * applies to this session; the coupon sheet's sign-in link shows while the checkout session's
 * traveller is not signed in. The compact checkout draws the module without its side padding.
 */
@Composable
fun PostAncillaryScreen(
    modifier: Modifier,
    viewState: Response2<PromotionsQuery.Data>,
    sessionId: String,
    sessionToken: String,
    lineOfBusiness: LineOfBusiness,
    onSignInLinkClick: (String) -> Unit,
    onShowToast: (String) -> Unit,
    fetchCallback: FetchCallback,
    inboundFlow: MutableSharedFlow<UiEvent>,
    isCompactCheckoutEnabled: Boolean,
    toggleLoadingSpinnerState: (isLoading: Boolean) -> Unit,
) {
    val authenticationState by CheckoutContextLocal.current.observeState().collectAsStateWithLifecycle()
    val isLoading = viewState is Response2.LoadingResponse
    LaunchedEffect(isLoading) { toggleLoadingSpinnerState(isLoading) }
    val viewModel: PromotionsAndPaymentViewModel = viewModel()
    LaunchedEffect(sessionId, sessionToken) { viewModel.giftCardData = GiftCardData(sessionId, sessionToken) }
    when (viewState) {
        is Response2.LoadingResponse -> LoadingBlock(modifier.fillMaxWidth())
        is Response2.SuccessResponse -> DalbeTorContentHandling(
            data = viewState.data,
            sessionId = sessionId,
            sessionToken = sessionToken,
            lineOfBusiness = lineOfBusiness,
            modifier = if (isCompactCheckoutEnabled) modifier else modifier.padding(horizontal = 16.dp),
            viewModel = viewModel,
            onSignInLinkClick = onSignInLinkClick,
            fetchCallback = fetchCallback,
            onMessage = onShowToast,
            events = inboundFlow,
            isLoggedIn = authenticationState == AuthenticationState.AUTHENTICATED,
            couponViewModel = viewModel<CouponModuleViewModel>(),
            giftCardViewModel = viewModel<GiftCardViewModel>(),
        )
        is Response2.ErrorResponse -> Unit
    }
}
