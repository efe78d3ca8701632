package destination.gallery

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.content.GalleryQueryKey
import app.graphql.Response2
import callbacks.FetchCallback
import com.ixrezo.bookings.R

/**
 * The discover destinations gallery's answer: once answered, the destinations ([DiscoverDestinationsView],
 * a card tap calls [onCategoryClick]) and, when [showSeeAll] and the gallery has one, its "see all"
 * link ([onSeeAllButton] with the link's URL); after an error, a retry that fetches again
 * ([fetchCallback]). Loading draws nothing.
 */
object GalleryContent {
    @Composable
    fun render(
        onCategoryClick: (String) -> Unit,
        onSeeAllButton: (String) -> Unit,
        query: Response2<out GalleryQueryKey.Data>,
        fetchCallback: FetchCallback,
        showSeeAll: Boolean,
    ) {
        when (query) {
            is Response2.Success -> Column {
                DiscoverDestinationsView(query.data, onCategoryClick)
                query.data.seeAll?.takeIf { showSeeAll }?.let { seeAll ->
                    TextButton(onClick = { onSeeAllButton(seeAll.url) }) { Text(seeAll.label) }
                }
            }
            is Response2.Error -> TextButton(onClick = { fetchCallback() }) { Text(stringResource(R.string.try_again)) }
            else -> Unit
        }
    }
}
