/*
 * Shows a property's recent reviews as a titled carousel and opens a dismissible sheet listing
 * reviews when a review or the see-all link is chosen. ReviewsSection reads the query response and
 * keeps the sheet's visibility and title as remembered state. ReviewsContent draws the carousel
 * and hands selections back through its callback. The sheet's list is queried with search criteria
 * stripped of the recent-reviews filter by removeRecentReviewsFilter.
 */
package lodging.pdp.reviews

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import buttons.ButtonType
import buttons.ExpandoSize
import carousel.EGDSCarousel
import carouselitems.ItemsVisible
import com.renvarix.egds.components.core.composables.Button
import com.renvarix.egds.components.core.composables.Text
import com.renvarix.egds.tokens.DesignTokens
import com.renvarix.egds.tokens.R
import optionals.ValueHolder
import providers.LocalTrackingProvider
import queries.RecentReviewsQuery.ReviewItem
import queries.RecentReviewsQuery.ReviewsData
import results.Response
import sheet.DismissibleSheet
import tracking.createTracking
import types.ContextInput
import types.EventType
import app.content.FlightSearchDetails
import types.SearchCriteria
import typography.ComposeFlags
import typography.TextTheme
import typography.TextWeight
import visibility.trackVisibility

@Composable
fun ReviewsSection(
    state: State<Response<ReviewsData>>,
    context: ContextInput,
    propertyId: String,
    searchCriteria: SearchCriteria,
    filters: ValueHolder<FlightSearchDetails> = ValueHolder.empty(),
    launchUrl: (String) -> Unit,
) {
    // Only a successful response renders anything; error and loading states show nothing.
    when (val response = state.value) {
        is Response.ErrorResponse -> return
        is Response.LoadingResponse -> return
        is Response.SuccessResponse -> {
            // Both values survive recomposition, so the sheet stays open with its title until
            // onDismiss clears the visibility flag.
            var isCarouselVisible by remember { mutableStateOf(false) }
            var carouselTitle by remember { mutableStateOf<String?>(null) }
            // The launchUrl given to this function is forwarded into the sheet's list, not to the
            // carousel.
            if (isCarouselVisible) {
                DismissibleSheet(
                    content = {
                        ReviewsList(
                            context,
                            propertyId,
                            searchCriteria.removeRecentReviewsFilter(),
                            filters,
                            Modifier.padding(horizontal = DesignTokens.spaceMedium),
                            launchUrl = launchUrl,
                            title = carouselTitle,
                        )
                    },
                    onDismiss = { isCarouselVisible = false },
                )
            }
            // A carousel selection does not launch a URL here: it stores the selected value as the
            // sheet title and opens the sheet, so see-all (null) opens it with no title.
            ReviewsContent(
                reviewsData = response.value,
                launchUrl = { linkItem ->
                    carouselTitle = linkItem
                    isCarouselVisible = true
                },
            )
        }
    }
}

/**
 * Renders nothing unless the carousel has tiles and the header has a title.
 */
@Composable
fun ReviewsContent(
    reviewsData: ReviewsData,
    launchUrl: (String?) -> Unit,
) {
    // The remembered list is overwritten with the current tiles on every composition where tiles
    // exist, so the carousel follows the latest data.
    val reviewsList = remember { mutableStateOf(emptyList<ReviewItem>()) }
    val carouselState = rememberLazyListState()
    val tracking = createTracking(LocalTrackingProvider.current)

    if (reviewsData.reviewsCarousel.tiles.isNotEmpty()) {
        reviewsList.value = reviewsData.reviewsCarousel.tiles
        val visibleItems = ItemsVisible(1)
        reviewsData.reviewsCarousel.header.title?.let { headerTitle ->
            val impressionId = reviewsData.reviewsCarousel.header.impressionAnalytics?.referrerId ?: ""
            // Visibility tracking for the whole column is keyed by the header impression referrer
            // id.
            Column(
                verticalArrangement = Arrangement.spacedBy(DesignTokens.spaceSection),
                modifier = Modifier
                    .testTag("propertySummaryRecentReviews")
                    .padding(vertical = DesignTokens.spaceSection)
                    .trackVisibility(impressionId) {
                        // The impression event is sent with the IMPRESSION type only when
                        // impression analytics exist.
                        reviewsData.reviewsCarousel.header.impressionAnalytics?.let { analytics ->
                            tracking.trackEvent(analytics.referrerId, analytics.linkName, EventType.IMPRESSION.toString())
                        }
                    },
            ) {
                Text(
                    headerTitle,
                    ComposeFlags.Heading(TextWeight.MEDIUM, TextTheme.DEFAULT),
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = DesignTokens.spaceInset)
                        .testTag("recentReviewsTitle"),
                )
                // Item count comes from the remembered list, and getOrNull skips any index past
                // its end; carousel analytics are sent without an event type whenever
                // onItemsVisible fires.
                EGDSCarousel(
                    modifier = Modifier
                        .padding(start = DesignTokens.spaceInset)
                        .testTag("recentReviewsCarousel"),
                    itemCount = reviewsList.value.size,
                    state = carouselState,
                    itemsVisible = visibleItems,
                    onItemsVisible = {
                        reviewsData.reviewsCarousel.header.carouselAnalytics?.let { analytics ->
                            tracking.trackEvent(analytics.referrerId, analytics.linkName)
                        }
                    },
                ) { index ->
                    reviewsList.value.getOrNull(index)?.let { RecentReviewItem(it, launchUrl, tracking) }
                }
                // The see-all button appears only when the header link has text; its click tracks
                // the view-all link analytics, a different source from the header link that
                // supplies the label.
                reviewsData.reviewsCarousel.header.link?.text?.let { linkText ->
                    Button(
                        ButtonType.Link(
                            linkText,
                            ExpandoSize.MEDIUM,
                            iconId = R.drawable.icon__chevron_right,
                            contentDescription = linkText,
                        ),
                        Modifier
                            .testTag("recentReviewsSeeAll")
                            .padding(horizontal = DesignTokens.spaceInset),
                        onClick = {
                            // A null selection opens the full list of reviews
                            launchUrl(null)
                            reviewsData.reviewsCarousel.header.viewAll?.link?.analytics?.let { analytics ->
                                tracking.trackEvent(analytics.referrerId, analytics.linkName, EventType.CLICK.toString())
                            }
                        },
                    )
                }
            }
        }
    }
}

/**
 * Copies the criteria and drops every filter option whose value is "isRecentReviews". For example,
 * options [isRecentReviews, pool] become [pool].
 */
fun SearchCriteria.removeRecentReviewsFilter(): SearchCriteria {
    val details = this.filters.value
    // A list left empty becomes null, so options [isRecentReviews] end up passed to ofNullable as
    // null rather than as an empty list.
    val filterOptions = details?.filterOptions?.value
        ?.filterNot { it.value == "isRecentReviews" }
        ?.ifEmpty { null }
    // When the criteria have no filter details, the new filters are built from null.
    val newFilters = ValueHolder.ofNullable(details?.copy(filterOptions = ValueHolder.ofNullable(filterOptions)))
    return this.copy(filters = newFilters)
}
