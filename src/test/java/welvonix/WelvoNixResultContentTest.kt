/*
 * Checks how the reviews-overview query serializes its variables. It then parses a canned answer
 * and shows it, asserting that the four texts appear in order. Clicking the see-all label emits an
 * event with the product's account id, and clicking the more-information label emits one with the
 * info URL.
 */
package welvonix

import app.content.ContextInput2
import app.content.ProductIdentifier
import app.content.ProductIdentifierType
import app.graphql.Response2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.buildJsonString
import com.apollographql.apollo3.api.parseJsonResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import reviewsquery.ProductReviewsOverviewQuery
import testsupport.ComposeHarness

@RunWith(RobolectricTestRunner::class)
class WelvoNixResultContentTest {

    @After
    fun closeHarness() = ComposeHarness.closeAll()

    @Test
    fun theOverviewShowsAndItsLinksAskForAllReviewsAndTheMoreInformationPopup() {
        // UNKNOWN__ is the generated fallback enum value, and the expected JSON shows it
        // serialized under that name.
        val product = ProductIdentifier("hotel-42", ProductIdentifierType.UNKNOWN__)
        val query = ProductReviewsOverviewQuery(ContextInput2(), product)
        assertEquals(
            """{"context":{},"productIdentifier":{"accountIdentifier":"hotel-42","productType":"UNKNOWN__"}}""",
            buildJsonString { beginObject(); query.serializeVariables(this, CustomScalarAdapters.Empty); endObject() },
        )
        val stats = query.parseJsonResponse(
            """{"data":{"productReviewsOverview":{"heading":"Guest reviews","rating":"8.6/10 Excellent","seeAllLabel":"See all 120 reviews",
                "moreInformation":{"label":"How reviews work","url":"https://example.test/reviews-info"}}}}""",
        ).data!!
        val events = mutableListOf<WelvoNixEvent>()
        val host = ComposeHarness().show { WelvoNixResultContent(Response2.Success(stats), product, { events += it }) }

        assertEquals(listOf("Guest reviews", "8.6/10 Excellent", "See all 120 reviews", "How reviews work"), host.texts())
        host.click(text = "See all 120 reviews")
        host.click(text = "How reviews work")
        // The event order matches the click order, and each event carries its own value from the
        // product or the answer.
        assertEquals(
            listOf(
                WelvoNixEvent.WelvoNixShowAllProductReviewsEvent("hotel-42"),
                WelvoNixEvent.PopupMoreInformationClicked("https://example.test/reviews-info"),
            ),
            events,
        )
        host.close()
    }
}
