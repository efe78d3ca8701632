package contentcontainer

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable

/**
 * The container that a screen's main content is shown in.
 */
object ContentContainer {
    @Composable
    fun Content(content: @Composable () -> Unit) {
        Box { content() }
    }
}
