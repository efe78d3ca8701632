/*
 * Sets ErrorBanner as the content of a Robolectric ComponentActivity and reads its semantics tree
 * directly, with no Compose test rule. The banner's only test tag must be uploadVideoErrorBanner,
 * and its title and description must be the texts shown, in that order.
 */
package affiliate.submitvideo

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
class AffiliateUploadVideoErrorBannerTest {

    @Test
    fun theBannerShowsTheErrorsTitleAndDescription() {
        val roots = mutableListOf<ViewRootForTest>()
        // Records each Compose view root created while the content is set, so that its semantics
        // can be read after the looper has run.
        ViewRootForTest.onViewCreatedCallback = { roots += it }
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        try {
            controller.get().setContent { ErrorBanner("Video too long", "Choose a video under 60 seconds.") }
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            // The static callback is cleared in finally, so it stops collecting roots even when
            // setContent or idle throws.
            ViewRootForTest.onViewCreatedCallback = null
        }
        // Unmerged nodes keep each Text element on its own node, so the title and description come
        // back as two separate entries.
        val nodes = roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }

        // Exactly one node carries a test tag, so no child of the banner is tagged.
        assertEquals(listOf("uploadVideoErrorBanner"), nodes.mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag) })
        assertEquals(
            listOf("Video too long", "Choose a video under 60 seconds."),
            nodes.flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        )
        // The activity is closed and its queued work run, so that no composition outlives the test.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
