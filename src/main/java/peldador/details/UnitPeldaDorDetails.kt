/*
 * Shows a unit's details inside a full-screen dialog with no top bar, stacking the categorization
 * content and a floating footer in one box. UnitPeldaDorDetailsScreen only wraps
 * UnitPeldaDorContent in DialogHost and forwards its arguments, with the dialog's dismissal routed
 * to onDismissDialog. The content and the footer share one scroll state and one remembered
 * PeldaDorConfigStore, so both see the same store and scroll position. Tapping reserve in the
 * footer closes the dialog, then sends a gallery-image tracking call and the reserve button's
 * click event.
 */
package peldador.details

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import analytics.trackEvent
import app.providers.LocalTrackingProvider
import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import dialog.DialogHost
import lodging.pdp.unitcategorization.PropertyDetailDialogState
import lodging.pdp.unitcategorization.PeldaDorAction
import lodging.pdp.unitcategorization.UnitPeldaDorViewModel
import lodging.pdp.unitcategorization.trackGalleryImageWithRoomOffer
import navigation.PropertyOffersNavigation
import offers.mapUnitOffers
import unitcontent.UnitCategorizationContent
import unitcontent.UnitCategorizationFooter

@Composable
internal fun UnitPeldaDorDetailsScreen(
    viewModel: UnitPeldaDorViewModel,
    detailDialogState: PropertyDetailDialogState,
    showDetails: Boolean = false,
    showHeader: Boolean,
    showFooter: Boolean,
    sessionId: String?,
    propertyId: String,
    pagerState: PagerState,
    imageIndex: Int = -1,
    onReserveHandler: (PeldaDorAction) -> Unit,
    onNavigate: (PropertyOffersNavigation) -> Unit = {},
    onDismissDialog: () -> Unit
) {
    DialogHost(
        isFullScreen = true,
        showTopBar = false,
        onDismissDialog = { onDismissDialog() }
    ) {
        // Arguments are positional and do not follow this function's own order: pagerState comes
        // before sessionId, and onNavigate comes before onReserveHandler, so changing either
        // signature must keep them aligned.
        UnitPeldaDorContent(
            viewModel,
            detailDialogState,
            showDetails,
            showHeader,
            showFooter,
            pagerState,
            sessionId,
            propertyId,
            imageIndex,
            onNavigate,
            onReserveHandler,
            onDismissDialog
        )
    }
}

@Composable
private fun UnitPeldaDorContent(
    viewModel: UnitPeldaDorViewModel,
    detailDialogState: PropertyDetailDialogState,
    showDetails: Boolean,
    showHeader: Boolean,
    showFooter: Boolean,
    pagerState: PagerState,
    sessionId: String?,
    propertyId: String,
    imageIndex: Int,
    onNavigate: (PropertyOffersNavigation) -> Unit,
    onReserveHandler: (PeldaDorAction) -> Unit,
    onDismissDialog: () -> Unit
) {
    val scrollState = rememberScrollState()
    // The store is created only on first composition and kept across recompositions. The same
    // instance goes to the content as floatingFooterTextState and to the footer as
    // imageCarouselHeightState.
    val floatingFooterTextState = remember { mutableStateOf(PeldaDorConfigStore()) }
    // Falls back to an empty string when the property details, the offers section or its text is
    // absent.
    val floatingFooterText = viewModel.propertyDetails?.offersSection?.textContent?.text ?: ""
    val trackingProvider = LocalTrackingProvider.current
    val tracking = trackingProvider.getTracking()

    fun onReserveClick() {
        // The dialog is dismissed before the offers are mapped and any tracking is sent.
        onDismissDialog()
        val offers = viewModel.mapUnitOffers()
        // A null page list counts as zero pages.
        val totalCount = offers.pages?.size ?: 0
        // Missing or non-numeric ids give null, e.g. "42" gives 42 and "A1" gives null.
        val roomType = viewModel.propertyRoomInfo?.id?.toIntOrNull()
        // Title of the offer page at the pager's current index; a missing page gives null, which
        // is sent as an empty string.
        val photoTitle = offers.pages?.getOrNull(pagerState.currentPage)?.title
        tracking.trackGalleryImageWithRoomOffer(totalCount, "PDP_ROOM_INFO",
            pagerState.currentPage, photoTitle ?: "", propertyId = propertyId, roomType = roomType,
            imageIndex = imageIndex)
        // The click event is sent even when the room info carries no analytics payload
        val analytics: ClientSideAnalytics? = viewModel.propertyRoomInfo?.reserveButton?.lodgingButton
            ?.action?.actionFragment?.analytics?.clientSideAnalytics
        tracking.trackEvent(analytics)
    }

    // Both children align to the top-start of a box that fills the available space, so the footer
    // is drawn over the top of the content rather than below it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .testTag(tag = "PeldaDorDetailsScreen"),
        contentAlignment = Alignment.TopStart
    ) {
        UnitCategorizationContent(
            viewModel = viewModel,
            scrollState = scrollState,
            detailDialogState = detailDialogState,
            showDetails = showDetails,
            showHeader = showHeader,
            showFooter = showFooter,
            isDialog = true,
            pagerState = pagerState,
            sessionId = sessionId,
            floatingFooterTextState = floatingFooterTextState.value,
            propertyId = propertyId,
            imageIndex = imageIndex,
            onReserveHandler = onReserveHandler,
            onNavigate = onNavigate,
            onDismissDialog = onDismissDialog
        )
        // Shown as enabled only when showFooter is true. It reads the same scrollState and store
        // instance that the content receives.
        UnitCategorizationFooter(
            modifier = Modifier.align(Alignment.TopStart),
            enabled = showFooter,
            floatingFooterText = floatingFooterText,
            scrollState = scrollState,
            imageCarouselHeightState = floatingFooterTextState.value,
            onReserveClick = ::onReserveClick
        )
    }
}
