package toolbar

import androidx.compose.runtime.Composable
import toolbarstyle.NavigationType

/**
 * What a design-system sheet shows at its top and below it.
 */
sealed class ButtonComponents {
    /**
     * A toolbar with its [header] and a navigation button of [callToAction]'s kind that calls
     * [description], small when [simple], over the sheet's [content].
     */
    class Toolbar(
        val header: String,
        val description: () -> Unit,
        val callToAction: NavigationType,
        val simple: Boolean,
        val content: @Composable () -> Unit,
    ) : ButtonComponents()
}
