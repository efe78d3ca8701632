/*
 * Builds a gallery screen that shows an error view, a loading skeleton or a filtered list of guide
 * cards, depending on the type of the query result state. On success, the filters data feeds a
 * heading and a horizontal row of pills. Choosing a pill reports its id, the cards whose filter
 * ids contain that id are picked, and the resulting list goes into shared state that an animated
 * column crossfades to. The pills keep the selected position in remembered state and record remove
 * and select analytics events around each change, while a visibility callback clears a first-load
 * flag that lets the toolbar show the heading text.
 */
package destination.gallery

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import com.renvarix.egds.components.core.composables.FilterPill
import com.renvarix.egds.components.core.composables.EGDSHeading
import com.renvarix.egds.tokens.DesignTokens
import app.checkout.signal.NoOpFetchCallback as DefaultRetryHandler
import guides.trackGuideAnalytics as trackAnalytics
import loading.LoadingSection
import mappers.filterItems
import mappers.filterPills
import mappers.filtersAnalytics
import mappers.filtersHeading
import mappers.pillId
import mappers.pillRemoveAnalytics
import mappers.pillSelectAnalytics
import mappers.pillText
import mappers.selectedFilterId
import providers.LocalSharedProviders
import app.content.GalleryQueryKey.Card as GalleryQueryKey
import app.content.GalleryQueryKey as SeatListItem
import app.graphql.Response2 as queryresult
import callbacks.FetchCallback as RetryHandler
import theme.AppTheme
import tracking.Tracking
import visibility.ComponentSize
import visibility.trackVisibility
import windowsize.ScreenWidthBreakpoint

/**
 * Draws one pill and handles its taps. The selection state is owned by
 * DestinationGalleryFilterPills and shared by every pill, so a tap recomposes the whole row with
 * the new selected pill.
 */
@Composable
private fun CategoryFilterPill(
    index: Int,
    pillsList: List<SeatListItem.Pill>,
    selectedFilterPillIndex: MutableState<Int>,
    onFilterList: (String) -> Unit
) {
    val tracking = LocalSharedProviders.current.tracking

    FilterPill(
        text = pillText(pillsList[index]),
        isSelected = index == selectedFilterPillIndex.value,
        modifier = Modifier
            .padding(
                top = DesignTokens.spacingMedium,
                end = DesignTokens.spacingSmall
            )
            .testTag("DiscoverDestinationPills$index"),
        onClick = {
            if (index == selectedFilterPillIndex.value) { // Tapping the selected pill resets the selection to the first pill
                // Runs only when the stored selection differs from the first pill's id read as an
                // integer; when they match, tapping the selected pill does nothing. Otherwise the
                // state is set to that id, or to 0 if there is no first pill or it has no id. The
                // list is then filtered by the first pill's id, and a select event for the first
                // pill is recorded before a remove event for the tapped one.
                if (selectedFilterPillIndex.value != pillsList.firstOrNull()
                        ?.let { pillId(it) }?.toInt()
                ) {

                    // update selected pill id before storing event
                    selectedFilterPillIndex.value =
                        pillsList.firstOrNull()?.let { pillId(it) }?.toInt() ?: 0

                    onFilterList(pillsList.firstOrNull()?.let { pillId(it) } ?: "")

                    // track single pill clicked
                    trackAnalytics(
                        tracking,
                        pillsList.firstOrNull()?.let { pillSelectAnalytics(it) },
                    )

                    trackAnalytics(
                        tracking,
                        pillRemoveAnalytics(pillsList[index]),
                    )
                }
            } else { // Another pill was tapped
                // Store remove event
                trackAnalytics(
                    tracking,
                    pillRemoveAnalytics(pillsList[selectedFilterPillIndex.value]),
                )

                // update selected pill id before storing event
                selectedFilterPillIndex.value = index

                // The remove event above reads pillsList at the old stored position, so it is
                // recorded before the assignment. A null id is passed on as an empty string, which
                // filterItemsById matches only against items that list an empty id.
                onFilterList(pillId(pillsList[index]) ?: "")

                // track add pill
                trackAnalytics(
                    tracking,
                    pillSelectAnalytics(pillsList[index]),
                )
            }
        },
    )
}

/**
 * Keeps the selected position in remembered state starting at 0, so the first pill shows as
 * selected on first composition. Every pill gets the same state and the caller's filter callback.
 */
@Composable
fun DestinationGalleryFilterPills(
    pillsList: List<SeatListItem.Pill>,
    onFilterList: (String) -> Unit
) {
    val selectedFilterPillIndex = remember {
        mutableIntStateOf(0)
    }
    LazyRow(
        modifier = Modifier
            .padding(bottom = DesignTokens.spacingExtraSmall)
            .testTag("DiscoverDestinationPillsCarousel"),
        contentPadding = PaddingValues(
            start = DesignTokens.spacingLarge,
            end = DesignTokens.spacingMedium
        )
    ) {
        // With an empty list no items are added and the row stays blank.
        if (pillsList.isNotEmpty())
            items(pillsList.size) {
                CategoryFilterPill(
                    index = it,
                    pillsList = pillsList,
                    selectedFilterPillIndex = selectedFilterPillIndex,
                    onFilterList = onFilterList
                )
            }
    }
}

/**
 * Lays out the destinations view, the heading and pills, and the card list in turn. One
 * filteredItems state is shared between the pills, which write it, and the cards, which read it.
 */
@Composable
private fun DestinationGalleryFilters(
    analytics: Tracking,
    queryData: SeatListItem.Filters,
    filterData: SeatListItem.Data,
    onCategoryClick: (String) -> Unit,
    onTravelGuideClick: (String) -> Unit,
    onVisibilityChanged: ((Boolean) -> Unit)? = null,
) {
    val filterList = filterItems(queryData)
    val filterId = selectedFilterId(queryData)

    // Seeded from the query's selected filter id on first composition only. The remember has no
    // keys, so a new queryData does not reset it, and later changes come from the pill callback.
    // With a selected id of null, items are matched against "0".
    var filteredItems =
        remember { mutableStateOf(filterList.filterItemsById(filterId)) }

    val showCardsColumn by remember { mutableStateOf(true) }

    // Animated opacity for the card column, 1 while showCardsColumn is true and 0.5 otherwise; it
    // is passed down and applied through graphicsLayer.
    val cardsColumnTranslation by animateFloatAsState(if (showCardsColumn) 1f else 0.5f)

    DiscoverDestinationsView(filterData, onCategoryClick, onVisibilityChanged)

    DestinationGalleryFiltersContent(queryData, analytics, filteredItems, filterList)

    ExploreCategoryPageFiltersCards(filteredItems, onTravelGuideClick, cardsColumnTranslation)
}

/**
 * Measures its own size on each placement and passes that size with the referrer id to
 * trackVisibility, whose onVisible callback records the filters analytics.
 */
@Composable
private fun DestinationGalleryFiltersContent(
    queryData: SeatListItem.Filters,
    analytics: Tracking,
    filteredItems: MutableState<List<GalleryQueryKey>>,
    filterList: List<SeatListItem.FilterItem>,
) {
    // Both start at 0 until the first layout pass reports the column's size; each update
    // recomposes and builds a new ComponentSize.
    var measuredWidth by remember { mutableStateOf(0) }
    var measuredHeight by remember { mutableStateOf(0) }
    val referrerId = filtersAnalytics(queryData).referrerId

    Column(
        modifier = Modifier
            .onGloballyPositioned {
                measuredHeight = it.size.height
                measuredWidth = it.size.width
            }
            .trackVisibility(
                referrerId,
                ComponentSize(measuredHeight, measuredWidth),
                onVisible = {
                    trackAnalytics(
                        analytics,
                        filtersAnalytics(queryData),
                    )
                }
            )
            .testTag("DestinationGalleryFilterPillsContainer"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        GalleryFiltersHeading(filtersHeading(queryData))

        // A null pill list from the mapper becomes empty, leaving the pill row blank.
        val filters = filterPills(queryData) ?: emptyList()

        // Each pill choice replaces the shared list with the items matching the chosen id, which
        // starts the animated swap in ExploreCategoryPageFiltersCards.
        DestinationGalleryFilterPills(filters) {
            filteredItems.value = filterList.filterItemsById(it)
        }
    }
}

/**
 * Reads the query state, derives the toolbar title and picks the body by response type. The
 * analytics parameter is what the error view's retry action invokes, and it defaults to
 * DefaultRetryHandler.
 */
@Composable
fun DestinationGalleryFiltersContainer(
    onCategoryClick: (String) -> Unit,
    onTravelGuideClick: (String) -> Unit,
    onToolbarClick: () -> Unit,
    state: State<queryresult<SeatListItem.Data>>,
    analytics: RetryHandler = DefaultRetryHandler
) {
    val tracking = LocalSharedProviders.current.tracking

    // Null when there is no data or no heading; it is read again on every recomposition as the
    // state changes.
    val title = state.value.data?.heading()?.headingString()
    val textSelected = remember {
        mutableStateOf("")
    }
    // Starts true and is changed only by the onVisibilityChanged callback passed to
    // DestinationGalleryFilters, so the title stays hidden until that callback reports false.
    var isFirstLoad by remember {
        mutableStateOf(true)
    }
    // The toolbar title stays empty while isFirstLoad is set or no title is available
    textSelected.value = if (isFirstLoad || title == null) "" else title

    val context = LocalConfiguration.current
    // The test is strictly less than, so a screen width equal to the compact breakpoint counts as
    // not compact and gets the expanded loading skeleton.
    val isCompact = context.screenWidthDp < ScreenWidthBreakpoint.COMPACT.widthDp

    Scaffold(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.backgroundColor),
        topBar = {
            TravelGuideToolbar({
                // The navigation callback runs before the back-button click event is tracked.
                onToolbarClick()

                tracking.trackEvent(
                    "App.TravelGuideGallery.back.interaction",
                    "back button click",
                    "CLICK",
                )
            }, textSelected)
        }, content = {

            LazyColumn(modifier = Modifier.padding(it)) {

                // Each response type adds a single lazy item, so the list holds one item whatever
                // the state.
                when (state.value) {
                    is app.graphql.Response2.ErrorResponse -> {
                        item {
                            Box(
                                modifier = Modifier.fillParentMaxWidth(),
                                contentAlignment = Alignment.Center
                            ) {
                                // Retry goes through the analytics handler given to the container.
                                GalleryErrorView({ analytics.invoke() })
                            }
                        }
                    }

                    is app.graphql.Response2.LoadingResponse -> {
                        item {
                            if (isCompact) {
                                LoadingTopCompact()
                                LoadingSection()
                                LoadingBottomCompact()
                            } else {
                                LoadingTopExpanded()
                                LoadingSection()
                                LoadingBottomExpanded()
                            }
                        }
                    }

                    is app.graphql.Response2.SuccessResponse -> {
                        val offerState = state.value.data

                        val filterData = offerState
                        val queryData = offerState?.filters

                        // Both the data and its filters are needed. If either is null, the success
                        // state falls back to the same error view as a failed response.
                        if (filterData != null && queryData != null) {
                            item {
                                DestinationGalleryFilters(
                                    tracking,
                                    queryData,
                                    filterData,
                                    onCategoryClick,
                                    onTravelGuideClick,
                                    onVisibilityChanged = { isFirstLoad = it }
                                )
                            }
                        } else {
                            // Missing gallery data: show the error view
                            item {
                                Box(
                                    modifier = Modifier.fillParentMaxWidth(),
                                    contentAlignment = Alignment.Center
                                ) {
                                    GalleryErrorView({ analytics.invoke() })
                                }
                            }
                        }
                    }
                }

            }
        }
    )
}

/**
 * Stacks every card vertically. The third argument is true only for the last card; with three
 * cards, only index 2 gets true. An empty list draws nothing.
 */
@Composable
private fun ExploreAllGuidesColumn(
    filteredItems: List<GalleryQueryKey>,
    onCategoryClick: (String) -> Unit,
    modifier: Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        filteredItems.forEachIndexed { index, categoryCard ->
                ExploreAllGuidesCard(
                    categoryCard,
                    null,
                    index == filteredItems.size - 1,
                    onCategoryClick
                )
        }
    }
}

@Composable
private fun ExploreCategoryPageFiltersCards(
    filteredItems: MutableState<List<GalleryQueryKey>>,
    onCategoryClick: (String) -> Unit,
    cardsColumnTranslation: Float
) {
    // AnimatedContent compares the list value, so a new list from a pill tap fades the new column
    // in over 500 ms while the old one fades out over 200 ms. ContentTransform takes the enter
    // transition first, then the exit.
    AnimatedContent(targetState = filteredItems.value,
        transitionSpec = {
            val fadeOutTransition = fadeOut(tween(200))
            val fadeInTransition = fadeIn(tween(500))

            ContentTransform(
                fadeInTransition,
                fadeOutTransition
            )
        }, label = ""
    ) { items: List<GalleryQueryKey> ->
        ExploreAllGuidesColumn(
            items,
            onCategoryClick,
            Modifier
                .graphicsLayer(alpha = cardsColumnTranslation)
                .padding(horizontal = DesignTokens.spacingLarge)
        )
    }
}

/**
 * Heading above the pills, with the same large start padding as the pill row's content padding so
 * the two line up.
 */
@Composable
private fun GalleryFiltersHeading(text: String) {

    EGDSHeading(
        modifier = Modifier
            .padding(start = DesignTokens.spacingLarge, top = DesignTokens.spacingLarge)
            .testTag("DiscoverDestinationPillsHeading"),
        text = text,
    )

}

/**
 * Keeps the card of each item whose filterIds contain the given id, in list order. A null receiver
 * yields an empty list, and a null id is treated as "0". For example, items A with ids "0" and "2"
 * and B with "2" give [A] for null and [A, B] for "2".
 */
fun List<SeatListItem.FilterItem>?.filterItemsById(filterId: String?): List<GalleryQueryKey> {
    val filteredList = mutableListOf<GalleryQueryKey>()

    if (this != null) {
        for (item in this) {
            if (item.filterIds.contains(filterId ?: "0")) {
                filteredList.add(item.card)
            }
        }
    }

    return filteredList
}
