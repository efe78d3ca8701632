/*
 * Checks under Robolectric that EldaZa lays out its children as one fixed row. Three tagged Text
 * children go inside a 300 dp wide EldaZa. They must come out with equal widths, each tab's right
 * edge meeting the next tab's left edge.
 */
package eldaza

import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.dp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.ComposeHarness

@RunWith(RobolectricTestRunner::class)
class EldaZaTest {

    /**
     * Every harness opened during a test is closed afterwards through the shared closeAll.
     */
    @After
    fun closeHarness() = ComposeHarness.closeAll()

    @Test
    fun theFixedRowGivesEachTabAnEqualShareSideBySide() {
        val shown = ComposeHarness().show {
            EldaZa(selectedTabIndex = 1, modifier = Modifier.width(300.dp)) {
                listOf("A", "B", "C").forEach { Text(it, Modifier.testTag("tab$it")) }
            }
        }

        val bounds = listOf("A", "B", "C").map { tag ->
            shown.nodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == "tab$tag" }.boundsInRoot
        }
        val widths = bounds.map { it.width }
        // The widths are compared with a 1 px delta, because the row width in pixels need not
        // divide evenly by three.
        assertEquals(widths[0], widths[1], 1f)
        assertEquals(widths[1], widths[2], 1f)
        // When the right edge of one tab equals the left edge of the next, the tabs have no gap or
        // overlap and sit in the order A, B, C.
        assertEquals(bounds[0].right, bounds[1].left, 1f)
        assertEquals(bounds[1].right, bounds[2].left, 1f)
    }
}
