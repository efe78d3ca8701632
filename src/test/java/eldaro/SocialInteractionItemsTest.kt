/*
 * Renders SocialInteractionItems and PhotosObtaLix with caller-supplied content slots, so the
 * test's own Text and TextButton composables show what each slot received. The first test checks
 * that the fetch carries the overlay request's content id and that the post title and review reach
 * their slots. It also checks that toggling follow flips the footer label and that Share launches
 * a chooser intent. The second test checks that the preview fetches by region id and hands the
 * fetched post to its slot. Both answers reuse one post JSON.
 */
package eldaro

import android.content.Intent
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import app.content.DestinationInput
import app.content.EldaRoOverlayRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import photos.SocialInteractionElement
import queries.PhotosQuickPreviewInputs
import queries.SocialInteractionRequest
import testsupport.ComposeHarness

@RunWith(RobolectricTestRunner::class)
class SocialInteractionItemsTest {

    @After
    fun closeHarness() = ComposeHarness.closeAll()

    /**
     * following starts false and there is one review, so the footer first reads "Follow" and the
     * review slot draws "Lovely spot on p1".
     */
    private val post = """{"id":"p1","title":"Sunset in Lisbon","author":"Ana","imageUrls":["https://img.example/1.jpg"],
        "following":false,"shareUrl":"https://social.example/p1","reviews":[{"id":"r1","author":"Ben","text":"Lovely spot"}]}"""

    @Test
    fun thePostShowsInTheCallersSlotsAndFollowingTurnsItsStateOver() {
        val launched = mutableListOf<Intent>()
        val shown = ComposeHarness { """{"data":{"socialInteractionItem":$post}}""" }.show {
            SocialInteractionItems(
                eldaRoOverlayRequest = EldaRoOverlayRequest("p1"),
                intentLauncher = { launched += it },
                postId = "p1",
                onSaveTrip = {},
                obtaLixContent = { _, item, _ -> Text(item.title) },
                obtaLixFooterContent = { item, _, onToggleFollow ->
                    TextButton(onClick = { onToggleFollow(!item.following) }) { Text(if (item.following) "Following" else "Follow") }
                },
                reviewsListContent = { review, postId -> Text("${review.text} on $postId") },
            )
        }

        assertEquals("p1", shown.fetched.filterIsInstance<SocialInteractionRequest>().single().overlayRequest.contentId)
        assertTrue(shown.shows("Sunset in Lisbon") && shown.shows("Lovely spot on p1"))
        // The label becomes "Following" only if the component takes the footer's
        // onToggleFollow(!following), updates item.following and recomposes the footer.
        shown.click("Follow")
        assertTrue(shown.shows("Following"))
        // No slot here draws "Share", so that button comes from the component itself, and its
        // click must launch an Intent with the chooser action.
        shown.click("Share")
        assertEquals(Intent.ACTION_CHOOSER, launched.single().action)
    }

    @Test
    fun thePhotosPreviewShowsThePostItFetchedForTheDestination() {
        val shown = ComposeHarness { """{"data":{"photosQuickPreview":$post}}""" }.show {
            PhotosObtaLix(
                destination = DestinationInput("r-178"),
                photosSocialInteractionElement = SocialInteractionElement(null),
                obtaLixContent = { _, item, _ -> Text("${item.title} by ${item.author}") },
                onClose = {},
            )
        }

        // The preview's fetch must carry the destination's region id, "r-178".
        assertEquals("r-178", shown.fetched.filterIsInstance<PhotosQuickPreviewInputs>().single().destination.regionId)
        assertTrue(shown.shows("Sunset in Lisbon by Ana"))
    }
}
