package product.sheet

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp

/**
 * What a product sheet shows: a header when it has a [title] (its [subtitle], [icon] and button
 * [items] beside it), and whether it covers the screen, there [height] tall.
 */
data class BottomSheetAttributes(
    val title: String? = null,
    private val subtitle: String? = null,
    private val icon: ImageVector? = null,
    private val items: List<@Composable () -> Unit> = emptyList(),
    private val fullScreen: Boolean = false,
    private val height: Dp = Dp.Unspecified,
) {
    fun hasTitle(): Boolean = !title.isNullOrEmpty()

    fun subtitle(): String? = subtitle

    fun icon(): ImageVector? = icon

    fun items(): List<@Composable () -> Unit> = items

    fun isFullScreen(): Boolean = fullScreen

    fun padding(): Dp = height
}
