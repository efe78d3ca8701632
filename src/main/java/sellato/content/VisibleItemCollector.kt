/*
 * Handles each emission of visible lazy-list items and the distance to the bottom. It first hands
 * them to the visibility callback, then maps each visible index back to a content item and tracks
 * that item once per id.
 */
package sellato.content

import analytics.Tracking
import androidx.compose.foundation.lazy.LazyListItemInfo
import kotlinx.coroutines.flow.FlowCollector
import tracker.Tracker
import tripsmodel.ContentItem

private class VisibleItemCollector<T>(
    private val onVisible: (
        items: List<LazyListItemInfo>,
        distanceToBottom: Int,
    ) -> Unit,
    private val firstIndex: Int,
    private val items: List<ContentItem>,
    private val seen: MutableSet<String>,
    private val tracking: Tracking,
    private val trackerScope: Tracker.Scope,
) : FlowCollector<Pair<List<LazyListItemInfo>, Int>> {

    override suspend fun emit(
        value: Pair<List<LazyListItemInfo>, Int>,
    ) {
        val (visibleLazyList, distanceToBottom) = value

        onVisible(
            visibleLazyList,
            distanceToBottom,
        )
        visibleLazyList.forEach { item ->
            // Lazy-list indices are offset by the items placed before the content items.
            val position = item.index - firstIndex

            // getOrNull skips indices outside the content list. For example, with firstIndex 2,
            // lazy indices 0 and 1 give negative positions and are ignored.
            items.getOrNull(position)?.let { item ->
                if (seen.add(item.id())) {
                    trackItem(
                        tracking,
                        item,
                        trackerScope,
                    )
                }
            }
        }
    }
}
