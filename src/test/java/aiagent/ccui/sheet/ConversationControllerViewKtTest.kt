/*
 * Renders ViewStateContent with a fixed controller query response and reads back every semantics
 * node it produced, so that the tests can check which tags and texts are drawn. An error response
 * must show only the error view with its message. A successful response whose controller is null
 * must draw nothing at all. Each activity is destroyed after its test.
 */
package aiagent.ccui.sheet

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.graphql.Response2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import trip.planner.recommendations.AncillaryRequest
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ConversationControllerViewKtTest {

    /**
     * Only initialContext is set; all other fields keep their defaults.
     */
    private val config = SheetConfig(initialContext = "context")

    private val activities = mutableListOf<ActivityController<ComponentActivity>>()

    // Each activity is closed again, so that no composition outlives its test.
    @After
    fun closeActivities() {
        activities.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Gathers each ViewRootForTest created while the content is set, through the global
     * onViewCreatedCallback, then returns the unmerged semantics nodes of all of them.
     */
    private fun draw(response: Response2<AncillaryRequest.Data>): List<SemanticsNode> {
        val roots = mutableListOf<ViewRootForTest>()
        ViewRootForTest.onViewCreatedCallback = { roots += it }
        try {
            val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().also { activities += it }.get()
            activity.setContent { ViewStateContent(viewState = mutableStateOf(response), useCaseId = "fentaNix", config = config) }
            // One second of main-looper time in 100 ms steps lets the content settle.
            repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        } finally {
            // The callback is global, so it is cleared in finally; otherwise a failed setup would
            // leave it collecting roots in later tests.
            ViewRootForTest.onViewCreatedCallback = null
        }
        // With merging off, each node keeps its own tag and text instead of folding children into
        // parents.
        return roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
    }

    /**
     * Nodes without a test tag are dropped.
     */
    private fun List<SemanticsNode>.tags() = mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag) }

    /**
     * A node may carry several text values; all are kept in order, and a node with none adds
     * nothing.
     */
    private fun List<SemanticsNode>.texts() = flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    @Test
    fun aFailedControllerQueryShowsTheErrorView() {
        val nodes = draw(Response2.Error<AncillaryRequest.Data>(data = null, throwable = IllegalStateException("offline")))

        // Exactly one tagged node, the error view.
        assertEquals(listOf("CCUIControllerView_ErrorView"), nodes.tags())
        assertEquals(listOf("Failed to load AI Assistant"), nodes.texts())
    }

    @Test
    fun aUseCaseWithoutAControllerShowsNoSheetAndNoError() {
        // The chain ends in ControllerV1(null): a successful query that carries no controller.
        val data = AncillaryRequest.Data(AncillaryRequest.AiAncillaryRequestV1Action(AncillaryRequest.AiAncillaryRequestV1(AncillaryRequest.ControllerV1(null))))
        val nodes = draw(Response2.Success(data))

        // Nothing is drawn: not the sheet's entry, not the error view.
        assertEquals(emptyList<String>(), nodes.tags())
        assertEquals(emptyList<String>(), nodes.texts())
    }
}
