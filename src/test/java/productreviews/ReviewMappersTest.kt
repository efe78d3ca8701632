/*
 * Checks the ReviewMedia extension mappers. These choose a swipe target, read the spotlight ID and
 * build a review request, and map photos to gallery items, with null inputs covered too.
 */
package productreviews

import fk3.SpotlightSource
import o40.ReviewMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReviewMappersTest {

    @Test
    fun swipeDirectionPicksTheTargetAndTheRequestCarriesTheSpotlightedListing() {
        val listing = ReviewMedia.Listing()
        // The right swipe has a source URL and the left swipe has none, so the two directions give
        // different results.
        val dialog = ReviewMedia.MediaGalleryDialog(
            spotlight = ReviewMedia.Spotlight(
                ReviewMedia.Product(ReviewMedia.ProductId("p1")),
                ReviewMedia.Room(listing),
            ),
            swipeRight = ReviewMedia.Swipe(ReviewMedia.Source("https://media.example/next")),
            swipeLeft = ReviewMedia.Swipe(null),
        )

        assertEquals("https://media.example/next", dialog.getMediaUrl(isSwipeRight = true))
        // A swipe with a null source gives a null URL rather than falling back to the other
        // direction.
        assertNull(dialog.getMediaUrl(isSwipeRight = false))
        assertEquals("p1", dialog.getMediaId())

        // The request takes the given product ID, the spotlighted room's listing as its listing
        // state, and PDP_SPOTLIGHT as its source.
        val request = dialog.createReviewRequest("p1")
        assertEquals("p1", request.productId)
        assertEquals(listing, request.propertyListingState)
        assertEquals(SpotlightSource.PDP_SPOTLIGHT, request.spotlightSource)
        // A null dialog still builds a request, just with no listing state.
        assertNull((null as ReviewMedia.MediaGalleryDialog?).createReviewRequest().propertyListingState)
    }

    @Test
    fun photosMapToGalleryItemsAndANullListStaysNull() {
        val entry = ReviewMedia.Entry(ReviewMedia.Content(ReviewMedia.Media(
            ReviewMedia.Image(ReviewMedia.ImageData("https://media.example/full.jpg", "Pool")),
            ReviewMedia.Thumbnail("https://media.example/thumb.jpg", null),
        )))
        val photo = ReviewMedia.Photo(entry)

        assertEquals("https://media.example/full.jpg", photo.getImageUrl())
        assertEquals("Pool", photo.getImageCaption())
        // The thumbnail caption is read as it stands, so it is null here and not taken from the
        // image caption "Pool".
        assertNull(photo.getThumbnailCaption())
        assertEquals(listOf(entry), listOf(photo).getMediaItems()!!.map { it.entry })
        // A null photo list maps to null, not to an empty list.
        assertNull((null as List<ReviewMedia.Photo>?).getMediaItems())
    }
}
