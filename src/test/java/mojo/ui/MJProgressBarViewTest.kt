/*
 * Renders MJProgressBarView from a ProgressBarElement and checks the texts and tag it shows. It
 * then checks how progressBarTheme maps theme names.
 */
package mojo.ui

import com.renvarix.ui.platform.mojo.protocol.model.ProgressBarElement
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import progressbar.ProgressBarTheme
import testsupport.ComposeHarness

@RunWith(RobolectricTestRunner::class)
class MJProgressBarViewTest {

    @After
    fun closeHarness() = ComposeHarness.closeAll()

    @Test
    fun theBarShowsItsTextsAndAnUnknownThemeFallsBackToStandard() {
        val model = ProgressBarElement().apply {
            title = "Silver"
            description = "3 of 5 nights"
            percent = 60
            // "Muted" with a capital M is not matched and falls back to STANDARD, while lowercase
            // "muted" gives MUTED.
            theme = "Muted"
        }
        val host = ComposeHarness().show { MJProgressBarView(model) }

        // Only the title and description appear as text, in that order; the percent is not among
        // the shown texts.
        assertEquals(listOf("Silver", "3 of 5 nights"), host.texts())
        assertTrue("MJProgressBarView" in host.tags())
        assertEquals(ProgressBarTheme.STANDARD, progressBarTheme(model.theme))
        assertEquals(ProgressBarTheme.MUTED, progressBarTheme("muted"))
    }
}
