package sheetstyle

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * What a design-system sheet shows above its [content]: a close button when [visible], and the
 * sheet's surface drawn when [isFilled] (else see-through).
 */
sealed class ButtonComponents(
    val visible: Boolean,
    val isFilled: Boolean,
    val content: @Composable () -> Unit,
) {
    /** Only the content (and the close button, which calls the sheet's own dismiss). */
    class ButtonConfig(
        visible: Boolean = false,
        isFilled: Boolean = true,
        content: @Composable () -> Unit,
    ) : ButtonComponents(visible, isFilled, content)

    /** A [title] that calls [onTitleClick] when tapped, above the content. */
    class TitleButtonConfig(
        val title: String,
        val onTitleClick: () -> Unit,
        isFilled: Boolean = true,
        content: @Composable () -> Unit,
    ) : ButtonComponents(false, isFilled, content)

    /**
     * A header: the close button (calling [dismiss]) when [visible], the [icon], the [title] over
     * its [subtitle], then the [buttonItems]; the content below.
     */
    class ButtonSheet(
        val title: String,
        val subtitle: String?,
        val icon: ImageVector?,
        val buttonItems: List<@Composable () -> Unit>,
        visible: Boolean,
        val dismiss: () -> Unit,
        content: @Composable () -> Unit,
    ) : ButtonComponents(visible, true, content)
}
