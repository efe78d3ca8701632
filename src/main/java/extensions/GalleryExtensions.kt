package extensions

import app.content.GalleryQueryKey
import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics

/** The gallery's impression analytics, sent when it is shown. */
fun GalleryQueryKey.Data.getImpressionAnalytics(): ClientSideAnalytics = impressionAnalytics

/** The gallery's scroll analytics, sent after the carousel's first scroll. */
fun GalleryQueryKey.Data.getScrollAnalytics(): ClientSideAnalytics = scrollAnalytics

/** The card's analytics (none for a card without). */
fun GalleryQueryKey.Item.getAnalytics(): ClientSideAnalytics? = analytics

fun GalleryQueryKey.Item.getImage(): GalleryQueryKey.Image? = image

fun GalleryQueryKey.Item.getTitle(): String? = title

/** The items two by two, as the carousel stacks them on a page; an odd last item stands alone. */
fun List<GalleryQueryKey.Item>.toItemPairs(): List<Pair<GalleryQueryKey.Item, GalleryQueryKey.Item?>> =
    chunked(2).map { it[0] to it.getOrNull(1) }
