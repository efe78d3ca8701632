/*
 * Renders DorroRelHeroImageText in a Compose harness and checks which tagged text nodes appear
 * when the description is blank and when it is given.
 */
package travel.herobanner

import dorrorel.herobanner.StandardTextStyles
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.ComposeHarness

@RunWith(RobolectricTestRunner::class)
class DorroRelHeroImageTextTest {

    /**
     * Runs after every test, even one that fails before reaching its own close call.
     */
    @After
    fun closeHarness() = ComposeHarness.closeAll()

    @Test
    fun aBlankDescriptionIsLeftOutAndAGivenOneShowsUnderTheTitle() {
        val blank = ComposeHarness().show { DorroRelHeroImageText("Summer in Lisbon", StandardTextStyles.standardStyles, " ") }
        // A description of a single space counts as blank, so only the title tag is present.
        assertEquals(listOf("DorroRelHeroBannerTitle"), blank.tags())
        blank.close()

        val full = ComposeHarness().show { DorroRelHeroImageText("Summer in Lisbon", StandardTextStyles.standardStyles, "Save 20%") }
        // The title comes first and the description follows it.
        assertEquals(listOf("Summer in Lisbon", "Save 20%"), full.texts())
        assertEquals(listOf("DorroRelHeroBannerTitle", "DorroRelHeroBannerDescription"), full.tags())
        full.close()
    }
}
