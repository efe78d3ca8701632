/*
 * Renders the daltania card for product "h-7" against a canned answer. It checks that the one
 * recorded fetch is a PostAncillaryViewModel carrying that product id and that the heading and
 * message are drawn. It also checks that clicking the jump-link text calls the interaction lambda
 * exactly once.
 */
package daltania

import androidx.compose.ui.Modifier
import content.MessagingInput
import content.MessagingType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import recommendations.PostAncillaryViewModel
import testsupport.ComposeHarness

@RunWith(RobolectricTestRunner::class)
class DaltaNiaCardTest {

    @After
    fun closeHarness() = ComposeHarness.closeAll()

    @Test
    fun theProductsMessageIsShownAndItsJumpLinkJumps() {
        // Incremented by jumpLinkInteraction; a value of 1 after a single click shows the link is
        // wired to that lambda.
        var jumps = 0
        val shown = ComposeHarness {
            """{"data":{"daltaNia":{"heading":"Pay later","message":"Book now, pay at the property","jumpLinkText":"See payment options"}}}"""
        }.show { DaltaNiaCard(input = MessagingInput("h-7"), type = MessagingType.PRODUCT_DETAILS, modifier = Modifier, jumpLinkInteraction = { jumps++ }) }
        // single() also fails the test if the card fetched more than once or not at all.
        assertEquals("h-7", (shown.fetched.single() as PostAncillaryViewModel).input.productId)
        assertTrue(shown.texts().containsAll(listOf("Pay later", "Book now, pay at the property")))
        shown.click("See payment options")
        assertEquals(1, jumps)
    }
}
