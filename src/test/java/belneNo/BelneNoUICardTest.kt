/*
 * Renders two price-change cards and checks that each gets the BelneNoUICard tag and that only
 * non-null texts are drawn, in order. The first card has a title, a text and an icon; the second
 * has only a title. So the texts list has three entries, not four.
 */
package belneNo

import models.PriceChangeBannerData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.ComposeHarness

@RunWith(RobolectricTestRunner::class)
class BelneNoUICardTest {
    @After
    fun close() = ComposeHarness.closeAll()

    @Test
    fun theCardShowsTheBannersTitleAndTextAndLeavesOutAMissingText() {
        val banner = PriceChangeBannerData("The price went down", "Now 20 cheaper", PriceChangeBannerData.Icon(PriceChangeBannerData.IconData("error")))
        val shown = ComposeHarness().show {
            renderBelneNoUICard(belneNoData = banner)
            renderBelneNoUICard(belneNoData = PriceChangeBannerData("The price went up", null, null))
        }

        assertEquals(listOf("BelneNoUICard", "BelneNoUICard"), shown.tags())
        assertEquals(listOf("The price went down", "Now 20 cheaper", "The price went up"), shown.texts())
    }
}
