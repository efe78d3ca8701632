package galleryview

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import coil.compose.AsyncImage
import gallery.PropertyOffersData
import image.DataResult

/**
 * A gallery of [data]'s images, one page each, paged sideways with [pagerState] and scaled as
 * [imageScale] says (one empty page when there are none). A tap calls [onImageClick] with the page
 * and whether the gallery was swiped before; each change of page calls [onImageSwipe] with the new
 * page, the one before and the direction.
 */
@Composable
fun ImageGallery(
    data: PropertyOffersData,
    pagerState: PagerState,
    imageScale: DataResult,
    modifier: Modifier = Modifier,
    onImageClick: (page: Int, isSwiped: Boolean) -> Unit,
    onImageSwipe: (currentIndex: Int, previousIndex: Int, direction: SwipeDirection) -> Unit,
) {
    var isSwiped by remember { mutableStateOf(false) }
    var previousPage by remember { mutableIntStateOf(pagerState.currentPage) }
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }.collect { page ->
            if (page != previousPage) {
                isSwiped = true
                onImageSwipe(page, previousPage, if (page > previousPage) SwipeDirection.FORWARD else SwipeDirection.BACKWARD)
                previousPage = page
            }
        }
    }
    HorizontalPager(state = pagerState, modifier = modifier.testTag("ImageGallery")) { page ->
        val image = data.images?.getOrNull(page)
        AsyncImage(
            model = image?.url,
            contentDescription = image?.description,
            modifier = Modifier.fillMaxSize().clickable { onImageClick(page, isSwiped) },
            contentScale = if (imageScale == DataResult.CONTAIN) ContentScale.Fit else ContentScale.Crop,
        )
    }
}
