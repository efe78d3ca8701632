package composehost

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * Draws composable content in a resumed activity under Robolectric and reads its semantics: the
 * nodes' test tags and texts, and a click on the node of a tag or text. [close] ends the activity.
 */
class ComposeHost(content: @Composable () -> Unit) {
    private val roots = mutableListOf<ViewRootForTest>()
    val controller: ActivityController<ComponentActivity>

    // The roots of windows that open later (a dialog's) are collected too, until [close].
    init {
        ViewRootForTest.onViewCreatedCallback = { roots += it }
        controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent(content = content)
        idle()
    }

    fun idle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    fun nodes(): List<SemanticsNode> = roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }

    fun tags(): List<String> = nodes().mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag) }

    fun texts(): List<String> = nodes().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Clicks the clickable node tagged [tag], holding (or whose children hold) [text], or described as [description]. */
    fun click(tag: String? = null, text: String? = null, description: String? = null) {
        val all = roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
        val node = all.first { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null &&
                (tag == null || node.config.getOrNull(SemanticsProperties.TestTag) == tag) &&
                (text == null || node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) &&
                (description == null || node.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true)
        }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    fun close() {
        ViewRootForTest.onViewCreatedCallback = null
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
