/*
 * Draws a trip's event recommendations from a query response held in Compose state. It shows
 * placeholder cards while loading, a titled row of event cards on success, and nothing on error or
 * when the answer has no recommendations. Each card tracks its impression when visible. On a tap
 * it tracks its action before passing the action and context to openUrl.
 */
package fensaro

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.ads.visibility.trackVisibility
import app.graphql.Response2
import app.providers.LocalTrackingProvider
import com.renvarix.egds.components.core.composables.EGDSImage
import com.renvarix.egds.components.core.composables.EGDSText
import com.renvarix.egds.tokens.DesignTokens
import imagemodel.ImageSize
import imagemodel.ImageType
import recommendationqueries.AncillaryRequest
import trackingutils.track
import typography.TextStyles
import typography.TextTheme
import typography.TextWeight

/**
 * The carousel of a trip's recommended events: its title over a row of cards (image, label and the
 * lines under it). A card's impression is tracked when it shows; a tap tracks its action and hands
 * the action to [openUrl]. While loading, placeholder cards stand in; an error or an answer without
 * recommendations draws nothing.
 */
@Composable
fun CarouselItems(
    state: State<Response2<AncillaryRequest.Data>>,
    modifier: Modifier = Modifier,
    openUrl: (Context, Action) -> Unit,
) {
    // Reading state.value here makes the carousel recompose whenever the response changes.
    when (val response = state.value) {
        is Response2.Loading -> LazyRow(modifier, horizontalArrangement = Arrangement.spacedBy(DesignTokens.spacing)) {
            // Three placeholder cards stand in, however many recommendations will come.
            items(3) { Preview() }
        }
        is Response2.Success -> response.data.eventRecommendations?.let { recommendations ->
            val items = recommendations.items.map { it.toTripsEventRecommendationData() }
            Column(modifier.testTag("EventRecommendationCarousel")) {
                // The title is optional; the row still shows without it.
                recommendations.title?.let {
                    EGDSText(it, TextStyles.Heading(weight = TextWeight.MEDIUM), Modifier.padding(bottom = DesignTokens.spacing))
                }
                LazyRow(horizontalArrangement = Arrangement.spacedBy(DesignTokens.spacing)) {
                    items(items) { item -> EventCard(item, openUrl) }
                }
            }
        }
        is Response2.Error -> Unit
    }
}

/**
 * One recommended event: a fixed-width column whose descendants merge into one accessibility node,
 * described by its accessibility string when present.
 */
@Composable
private fun EventCard(item: TripsEventRecommendationData, openUrl: (Context, Action) -> Unit) {
    val context = LocalContext.current
    val tracking = LocalTrackingProvider.current.tracking
    Column(
        Modifier
            .width(CARD_WIDTH)
            .trackVisibility("EventRecommendation ${item.label}") { tracking.track(item.impressionAnalytics) }
            .clickable {
                // Tracking comes before openUrl, so the tap is recorded whatever the handler does
                // next.
                tracking.track(item.actionAnalytics)
                openUrl(context, item.action)
            }
            .semantics(mergeDescendants = true) { item.accessibilityString?.let { contentDescription = it } },
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // Without an image url the card shows only its text.
        item.imageUrl?.let {
            EGDSImage(ImageType.Remote(it), Modifier.fillMaxWidth().height(IMAGE_HEIGHT), size = ImageSize.Fixed(CARD_WIDTH, IMAGE_HEIGHT))
        }
        EGDSText(item.label, TextStyles.Body(weight = TextWeight.MEDIUM))
        // Each secondary line renders as a caption; a null list adds none.
        item.secondaries?.forEach { EGDSText(it, TextStyles.Caption(theme = TextTheme.SECONDARY)) }
    }
}

/**
 * The card width also sizes the fetched image, so image and card stay the same width (200 by 120
 * dp).
 */
private val CARD_WIDTH = 200.dp
private val IMAGE_HEIGHT = 120.dp
