/*
 * Renders DrateTecComponent with a canned banner whose expando starts collapsed. Clicking "Show
 * more" must reveal the details and the "Show less" label. Clicking the button must then report
 * the toggle followed by the button click, carrying the button's URL and null sheet, and the
 * bottom-sheet provider must never be called. A second test checks that an inactive component
 * fetches nothing.
 */
package dratetec

import androidx.compose.ui.Modifier
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.ComposeHarness

@RunWith(RobolectricTestRunner::class)
class DrateTecComponentTest {

    @After
    fun closeHarness() = ComposeHarness.closeAll()

    @Test
    fun theBannerFoldsOutItsDetailsAndItsButtonHandsOnTheLink() {
        val interactions = mutableListOf<BannerInteraction>()
        val sheets = mutableListOf<String>()
        val shown = ComposeHarness {
            """{"data":{"strategicPartnershipBanner":{"heading":"Earn double points","message":"With our partner card","image":null,
                "button":{"text":"Apply now","url":"https://partner.example/apply","sheet":null,"analytics":null},
                "expandoBanner":{"expanded":false,"expandedLabel":"Show less","collapsedLabel":"Show more","details":"Terms apply"}}}}"""
        }.show {
            DrateTecComponent(bottomSheetProvider = { title, _ -> sheets += title }, modifier = Modifier, config = BannerConfig(),
                content = null, interaction = { interactions += it })
        }

        assertTrue(shown.shows("Earn double points"))
        // The details stay hidden while the answer's expanded flag is false.
        assertFalse(shown.shows("Terms apply"))
        shown.click("Show more")
        assertTrue(shown.shows("Terms apply") && shown.shows("Show less"))
        shown.click("Apply now")
        assertEquals(
            listOf(BannerInteraction.ExpandoToggled(true), BannerInteraction.ButtonClicked("https://partner.example/apply", null)),
            interactions,
        )
        // The button's sheet is null in the answer, so no bottom sheet may be requested.
        assertTrue(sheets.isEmpty())
    }

    @Test
    fun anInactiveBannerFetchesNothing() {
        val shown = ComposeHarness().show {
            DrateTecComponent(isActive = false, bottomSheetProvider = { _, _ -> }, modifier = Modifier, config = BannerConfig(), content = null, interaction = {})
        }
        // With no answer lambda, an empty fetched list shows that isActive = false skips the
        // query.
        assertTrue(shown.fetched.isEmpty())
    }
}
