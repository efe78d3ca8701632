/*
 * Two alternative gallery states: a photo list with a starting index and dialog data, or a bare
 * URL.
 */
package productreviews

import o40.ReviewMedia

sealed class GalleryState {
    class PhotosState(
        val index: Int,
        val photos: List<ReviewMedia.Photo>?,
        val mediaGalleryDialog: ReviewMedia.MediaGalleryDialog?
    ) : GalleryState()

    class UrlState(val url: String) : GalleryState()
}
