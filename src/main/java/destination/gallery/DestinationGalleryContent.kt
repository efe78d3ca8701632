package destination.gallery

import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import app.content.GalleryQueryKey
import app.graphql.Response2
import callbacks.FetchCallback
import com.ixrezo.bookings.R

/**
 * The destination gallery page: its toolbar's close button ([onToolbarClick]) and, once answered,
 * the destinations carousel ([DiscoverDestinationsView], a card tap calls [onCategoryClick]) with
 * all the travel guides below ([ExploreAllGuidesView], a guide tap calls [onTravelGuideClick] with
 * the guide's link); after an error, a retry that fetches again ([fetchCallback]).
 */
@Composable
fun DestinationGalleryContent(
    onCategoryClick: (String) -> Unit,
    onTravelGuideClick: (String) -> Unit,
    onToolbarClick: () -> Unit,
    response: State<Response2<GalleryQueryKey.Data>>,
    fetchCallback: FetchCallback,
) {
    Column {
        IconButton(onClick = onToolbarClick) {
            Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.accessibility_close_button))
        }
        when (val answer = response.value) {
            is Response2.Success -> {
                DiscoverDestinationsView(answer.data, onCategoryClick)
                ExploreAllGuidesView(answer.data, onTravelGuideClick)
            }
            is Response2.Error -> TextButton(onClick = { fetchCallback() }) { Text(stringResource(R.string.try_again)) }
            else -> Unit
        }
    }
}
