/*
 * Renders a collection details sheet from a DataResult: a closable loading sheet while loading,
 * the success response and collection tile on success, and only the collection tile on error. The
 * success content pages through items in a HorizontalPager, where the last page gets its own
 * layout and next/previous callbacks wrap around at both ends. Each callback sends a click event
 * when its paging action is present. Impressions for details and collection items are sent from
 * LaunchedEffect blocks, so they repeat only when the tracked list changes, not on every
 * recomposition.
 */
package affiliate.traveler.collection

import affiliatecards.CollectionTileCard
import affiliatefragments.CollectionData
import affiliatefragments.SuccessResponseFragment
import affiliatequeries.CardModel
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.analytics.events.trackCollectionImpression
import app.analytics.events.trackDetailImpression
import app.analytics.events.trackNextButtonClick
import app.analytics.events.trackPreviousButtonClick
import app.analytics.tracking.Tracking
import app.analytics.tracking.trackingOf
import app.graphql.DataResult
import app.graphql.DataResult.ErrorResult
import app.graphql.DataResult.LoadingResult
import app.graphql.DataResult.SuccessResult
import app.providers.LocalTrackingProvider
import com.renvarix.egds.tokens.DesignTokens
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import lodging.ModuleLevel
import sharedfragments.PagingButtonFragment
import sheetmodels.SheetType
import sheets.LoadingSheetContent
import toolbar.ToolbarIcon

@Composable
fun AffiliateTravelerCollectionDetails(
    state: State<DataResult<CardModel.CardContent?>>,
    affiliatesLodgingPriceContent: @Composable (ModuleLevel?, Boolean, Int) -> Unit,
    onCloseSheet: () -> Unit = {},
) {
    val tracking = trackingOf(LocalTrackingProvider.current)
    // The result is read once here, and the branches below use this snapshot to reach its payload.
    val dataResult = state.value
    when (state.value) {
        is LoadingResult -> {
            AffiliateTravelerCollectionDetailsLoading(onCloseSheet)
        }
        is SuccessResult -> {
            // A success with null data renders nothing, and the sheet stays empty.
            dataResult.value?.data?.let { data ->
                AffiliatesTravelerCollectionDetailsResponseHandler(data, affiliatesLodgingPriceContent, onCloseSheet)
            }
        }
        is ErrorResult -> {
            // An error result can still carry partial data, and any collection tile or item
            // impressions in it are shown and tracked.
            val collection = dataResult.value?.data?.collection
            collection?.tile?.card?.let {
                CollectionTileCard(cardContent = it, onCloseCallback = onCloseSheet)
            }
            collection?.items?.let {
                // Keying on the item list means impressions are sent once per distinct list rather
                // than on each recomposition.
                LaunchedEffect(it) { trackItemImpressions(it, tracking) }
            }
        }

    }
}

@Composable
fun AffiliateTravelerCollectionDetailsLoading(onDismiss: () -> Unit) {

    // The toolbar close toggles this local flag and calls onDismiss directly, since the removed
    // sheet never finishes its animation; other dismissals reach onDismiss via onAnimationFinished.
    val isModalVisible = remember { mutableStateOf(true) }

    if (isModalVisible.value) {
        LoadingSheetContent(
            SheetType.Toolbar(
                "",
                remember(onDismiss) { { isModalVisible.value = !isModalVisible.value; onDismiss.invoke() } },
                navigationIcon = ToolbarIcon.CLOSE,
                isLoading = true,
                content = {}
            ),
            false,
            false,
            modifier = Modifier.padding(top = DesignTokens.topSpacing).testTag("affilaite_travel_shop_sheet_loading_test_tag"),
            onAnimationFinished = { onDismiss.invoke() },
        )
    }
}


@Composable
fun AffiliatesTravelerCollectionDetailsResponseHandler(data: CardModel.CardData, affiliatesLodgingPriceContent: @Composable (ModuleLevel?, Boolean, Int) -> Unit, onCloseSheet: () -> Unit = {}) {
    val tracking = trackingOf(LocalTrackingProvider.current)

    // The success response and the collection are handled independently, so both render when both
    // are non-null and nothing renders when both are null.
    data.successResponse?.let {

        LaunchedEffect(it.impressions) { trackDetailImpressions(it.impressions, tracking) }

        AffiliatesTravelerCollectionContent(it, affiliatesLodgingPriceContent, onCloseSheet)
    }
    data.collection?.let {
        LaunchedEffect(it.items) { trackItemImpressions(it.items, tracking) }
        CollectionTileCard(cardContent = it.tile.card, onCloseCallback = onCloseSheet)
    }
}


@Composable
fun AffiliatesTravelerCollectionItems(
    successResponseFragment: SuccessResponseFragment,
    itemCount: Int,
    affiliatesLodgingPriceContent: @Composable (model: ModuleLevel?, isGray: Boolean, position: Int) -> Unit,
    onCloseSheet: () -> Unit,
    nextButtonPagingButtonFragment: PagingButtonFragment,
    previousButtonPagingFragment: PagingButtonFragment,
    rewardsTitle: String?
) {
    val tracking = trackingOf(LocalTrackingProvider.current)
    // The scope is tied to this composable, so a scroll animation launched by the paging callbacks
    // is cancelled when it leaves composition.
    val coroutineScope: CoroutineScope = rememberCoroutineScope()

    val header = successResponseFragment.header
    val content = successResponseFragment.body
    val collectionDetails = successResponseFragment.detail
    val tile = collectionDetails.collection.tile
    val ancillary = tile.ancillary.ancillaryRequest()
    val title = collectionDetails.collection.title

    Column(
        modifier = Modifier.fillMaxWidth().testTag("affilaite_travel_shop_column_loading_test_tag")
    ) {
        // The page count comes from the caller's itemCount, which should match the items the pages
        // render.
        val pagerState: PagerState = rememberPagerState { itemCount }
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.testTag("horizontal_pager")
        ) { page ->
            val onNext = {
                nextButtonPagingButtonFragment.action.nextAction()?.let { tracking.trackNextButtonClick(it, "Collection") }
                scrollToNextPage(pagerState, coroutineScope, itemCount, true)
            }
            // Tracking runs only when the paging action resolves to non-null, but the scroll
            // happens either way.
            val onPrevious = {
                previousButtonPagingFragment.action.previousAction()?.let { tracking.trackPreviousButtonClick(it, "Collection") }
                scrollToPreviousPage(pagerState, coroutineScope, itemCount, true)
            }
            // The final index gets the last-item layout, and every other page renders a regular
            // item. For example, with itemCount 4, pages 0 to 2 are items and page 3 is the last
            // item. With itemCount 1, the only page is the last item.
            when (page) {
                itemCount - 1 -> {
                    AffiliatesTravelerCollectionLastItem(rewardsTitle, header.headerFragment.pageHeader(), ancillary, header.headerFragment.brandLogo(), onCloseSheet, successResponseFragment, onPrevious, onNext, title)
                }
                else -> {
                    AffiliatesTravelerCollectionItem(content, header, collectionDetails, page, affiliatesLodgingPriceContent, onCloseSheet, onNext, onPrevious)
                }
            }

        }
    }
}


/**
 * Advances one page or wraps to page 0. With itemCount 3, page 0 goes to 1 and page 1 goes to 2,
 * and page 2 goes to 0 only when looping is enabled. Without looping, the last page stays put.
 */
fun scrollToNextPage(pagerState: PagerState, scope: CoroutineScope, itemCount: Int, loopEnabled: Boolean) {
    when {
        pagerState.currentPage < itemCount - 1 -> {
            scope.launch {
                pagerState.animateScrollToPage(pagerState.currentPage + 1)
            }
        }
        pagerState.currentPage == itemCount - 1 && loopEnabled -> {
            scope.launch {
                pagerState.animateScrollToPage(0)
            }
        }
    }
}

/**
 * Steps back one page or wraps to the end. With itemCount 3, page 2 goes to 1, and page 0 goes to
 * 2 only when looping is enabled. Without looping, page 0 does nothing.
 */
fun scrollToPreviousPage(pagerState: PagerState, scope: CoroutineScope, itemCount: Int, loopEnabled: Boolean) {
    when {
        pagerState.currentPage != 0 -> {
            scope.launch {
                pagerState.animateScrollToPage(pagerState.currentPage - 1)
            }
        }
        loopEnabled -> {
            scope.launch {
                pagerState.animateScrollToPage(itemCount - 1)
            }
        }
    }
}

/**
 * A null list sends nothing, and each item sends one collection impression tagged "Collection".
 */
private fun trackItemImpressions(
    impressionAnalytics: List<CollectionData.Item>?,
    tracking: Tracking
) {
    impressionAnalytics?.forEach { item ->
        tracking.trackCollectionImpression(item.trackingInfo(), "Collection")
    }
}

/**
 * A null list sends nothing, and each impression sends one detail impression tagged "Collection".
 */
private fun trackDetailImpressions(
    impressionAnalytics: List<SuccessResponseFragment.Impression>?,
    tracking: Tracking
) {
    impressionAnalytics?.forEach { impression ->
        tracking.trackDetailImpression(impression.trackingInfo(), "Collection")
    }
}
