/*
 * Scrolls a lazy list to the index just past the loaded items plus the newly added reviews.
 */
package productreviews

import androidx.compose.foundation.lazy.LazyListState
import d75.p0_2
import reviewdata.ReviewItem
import reviewstate.SeatListItem

class ScrollToReviewLambda(
    private val listState: LazyListState,
    private val itemsInfo: SeatListItem,
    private val newItems: List<ReviewItem>
)
{
    suspend operator fun invoke(scope: p0_2) {
        // For example, 10 loaded and 3 new items give position 13.
        val position = (itemsInfo as SeatListItem.Loaded).count() + newItems.size
        listState.scrollToItem(position)
    }
}
