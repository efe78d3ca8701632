/*
 * Receives hotel search params paired with shared property UI data, records the region id and,
 * when search criteria are present, renders the product carousel screen into the view's carousel
 * host. The screen collects status-bar and selected-hotel state from the view's view model. It
 * also wires the gallery's see-all-reviews signal to a reviews overlay and rechecks the
 * scroll-to-rooms request whenever the carousel's product state changes. Each accepted pair with
 * criteria replaces the carousel content; otherwise the existing content is left as it is.
 */
package com.ixrezo.hotels.infosite.details

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import app.content.FilterOption
import app.content.TripType
import b45.g_2
import com.ixrezo.bookings.data.hotels.Hotel
import com.ixrezo.bookings.data.hotels.HotelSearchParams
import com.ixrezo.bookings.extensions.toShoppingContextInput
import com.ixrezo.hotels.infosite.details.content.HotelDetailContentView
import compositionlocals.LocalProductCarouselContext
import kotlin.Pair
import lodging.pdp.reviews.LaunchReviewsOverlay
import productcarousel.ProductCarousel
import lodging.productcarousel.source.rememberLoadSource
import pc.w0_2
import providers.rememberProductCarouselContext
import sharedui.LocalSignalSource
import sharedui.contextInput
import theme.AppTheme

internal class ProductCarouselConsumer(
    private val vm: BaseHotelDetailViewModel,
    private val view: HotelDetailView,
): g_2<Pair<HotelSearchParams, BaseHotelDetailViewModel.PropertySharedUiPublish>> {
    override fun accept(pair: Pair<HotelSearchParams, BaseHotelDetailViewModel.PropertySharedUiPublish>) {
        // The region id is assigned before the criteria null check, so it updates even when no
        // carousel content is set.
        vm.regionId = pair.first.suggestion.gaiaId
        pair.second.searchCriteria
            ?.a()
            ?.let { criteria ->
                view.productCarousel.setContent {
                    AppTheme {
                        ProductCarouselScreen(view, criteria, pair, vm)
                    }
                }
            }
    }

    @Composable
    private fun ProductCarouselScreen(view: HotelDetailView, criteria: FilterOption, pair: Pair<HotelSearchParams, BaseHotelDetailViewModel.PropertySharedUiPublish>, vm: BaseHotelDetailViewModel) {

        val lodgingStatusBarUiState = view.viewmodel.lodgingStatusBarUiState.collectAsState()
        val selectedHotel = view.viewmodel.selectedHotelState.collectAsState()

        view.LodgingStatusBar(
            lodgingStatusBarUiState = lodgingStatusBarUiState.value
        )

        val signalSource = LocalSignalSource.current
        // The flag survives recomposition; it starts false, becomes true only through the reviews
        // signal callback below, and dismissing the overlay resets it.
        var showReviews by remember { mutableStateOf(false) }
        if (showReviews) {
            LaunchReviewsOverlay(
                contextInput = contextInput(),
                hotelId = selectedHotelIdOf(selectedHotel.value) ?: "",
                onUrl = { launchDeepLinkUrl(view, it) },
                filterOption = w0_2.b(criteria),
                shoppingContextInput = w0_2.c(pair.second.multiItemSession?.toShoppingContextInput()),
                onDismiss = { showReviews = false }
            )
        }
        val hotelId = selectedHotelIdOf(selectedHotel.value) ?: ""
        view.SubscribeMainGallerySeeAllReviewButtonCLickSignal(
            signalSource,
            hotelId
        ) { showReviews = true }

        // The package type is derived only when a multi-item session with a package type exists;
        // otherwise null goes to the load source.
        val packageType: TripType? = pair.second.multiItemSession?.packageType?.let {
            HotelDetailContentView.toPackageType(it)
        }

        val loadSource = rememberLoadSource(packageType = packageType)
        val productState = loadSource.productState.collectAsState()

        // Keyed on the product state value, so the effect restarts and rechecks the scroll request
        // each time that value changes.
        LaunchedEffect(productState.value) {
            view.scrollToRoomsIfRequested(productState)
        }

        CompositionLocalProvider(LocalProductCarouselContext provides rememberProductCarouselContext()) {
            ProductCarousel(
                loadSource = loadSource,
                productCarouselUiConfigState = productCarouselUiConfigState(view),
                modifier = Modifier.onGloballyPositioned {
                    // Reports the carousel's measured height in pixels to the view model each time
                    // its layout position is reported.
                    view.viewmodel.onGalleryCarouselHeightChanged(it.size.height)
                },
                hotelId = hotelId,
                attachRecInputMapper = vm.getProductIdentifierInput(pair.second),
            )
        }
    }

    private fun selectedHotelIdOf(hotel: Hotel?): String? {
        return hotel?.hotelId
    }

    private fun launchDeepLinkUrl(view: HotelDetailView, url: String) {
        view.launchDeepLinkWebViewActivity(url)
    }

    private fun productCarouselUiConfigState(view: HotelDetailView) = view.viewmodel.productCarouselUiConfigState
}
