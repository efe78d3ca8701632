package ixnolor.gallery

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import app.fetch2.NoOpFetchListener
import app.graphql.Response2
import galleryviewer.GalleryStateView
import galleryviewer.SortAndFilterBody
import kotlinx.coroutines.flow.collectLatest
import layouts.AncillaryRequest
import galleryquery.GalleryQueryKey
import fetching.FetchCallback

/**
 * Feeds query results into galleryViewModel and renders its gallery.
 */
@Composable
fun GallerySheetContent(
    state: State<Response2<GalleryQueryKey.GalleryItem>>,
    galleryViewModel: SortAndFilterBody,
    loadState: FetchCallback = NoOpFetchListener,
    initialLayoutMode: AncillaryRequest = AncillaryRequest.SINGLE_COLUMN,
) {
    // --- Hand the fetch callback to the view model on every composition ---
    galleryViewModel.setFetchCallback(loadState)

    // --- Forward mapped state updates ---
    LaunchedEffect(state) {
        // Restarted whenever a different State is passed. snapshotFlow emits only changed values, and
        // collectLatest cancels an unfinished mapping when a newer value arrives.
        snapshotFlow { state.value }
            .collectLatest(galleryViewModel::mapToUIState)
    }

    // --- Render compose UI ---
    GalleryStateView(
        viewModel = galleryViewModel,
        initialLayoutMode = initialLayoutMode,
        onRetry = { }
    )
}
