/*
 * Renders ReviewScore in a Robolectric activity and reads the semantics tree. A score must show
 * with its content description, and a blank score must render nothing tagged SCORE.
 */
package review.component

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReviewScoreTest {

    @Test
    fun theScoreIsShownAndReadByItsDescriptionAndABlankScoreShowsNothing() {
        val roots = mutableListOf<ViewRootForTest>()
        // Collects each Compose view root as it is created so its semantics can be read later. The
        // callback is cleared in the finally block so it does not leak into later tests.
        ViewRootForTest.onViewCreatedCallback = { roots += it }
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        try {
            controller.get().setContent {
                ReviewScore("9.2", contentDescription = "9.2 out of 10")
                ReviewScore(" ")
            }
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            ViewRootForTest.onViewCreatedCallback = null
        }
        // Unmerged nodes are read so that the SCORE-tagged node is found on its own. Only the
        // first call may produce such a node, since a blank score shows nothing.
        val nodes = roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
            .filter { it.config.getOrNull(SemanticsProperties.TestTag) == "SCORE" }

        assertEquals(1, nodes.size)
        assertEquals(listOf("9.2"), nodes[0].config.getOrNull(SemanticsProperties.Text)?.map { it.text })
        assertEquals(listOf("9.2 out of 10"), nodes[0].config.getOrNull(SemanticsProperties.ContentDescription))
        // Tearing the activity down and idling lets disposal finish before the test ends.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
