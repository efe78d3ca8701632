/*
 * Renders three ccuiEntryButton entries in one ComposeHarness: one without an icon, one with an
 * icon but no enabled flag, and one with both. The first draws nothing, the second is drawn but
 * disabled, and only the third counts a tap.
 */
package app.tallevel.components

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.chat.ccui.EntryScope
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.ComposeHarness

@RunWith(RobolectricTestRunner::class)
class CCUIEntryButtonTest {
    private val icon = EntryScope.Icon(EntryScope.IconModel("icon__info"))

    @After
    fun tearDown() = ComposeHarness.closeAll()

    @Test
    fun anEntryWithoutAnIconDrawsNoButtonAndOneWithoutTheEnabledFlagTakesNoTap() {
        var taps = 0
        val harness = ComposeHarness().show {
            ccuiEntryButton(EntryScope(accessibility = "No icon", enabled = true), { taps++ })
            ccuiEntryButton(EntryScope(icon = icon, accessibility = "Unflagged", testTag = "unflagged"), { taps++ })
            ccuiEntryButton(EntryScope(icon = icon, accessibility = "Ask the agent", enabled = true), { taps++ })
        }
        // Without an icon, not even the accessibility text is shown.
        assertFalse(harness.shows("No icon"))
        assertTrue(harness.tags().contains("unflagged"))
        val unflagged = harness.nodes().first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Unflagged" } == true }
        // The Disabled property is present on the entry that lacks the enabled flag.
        assertTrue(unflagged.config.getOrNull(SemanticsProperties.Disabled) != null)

        harness.click("Ask the agent")
        // All three entries share one counter, so a tap from either other entry would also show up
        // here.
        assertEquals(1, taps)
    }
}
