package skeleton

import androidx.compose.ui.unit.Dp

/**
 * How a design-system skeleton is laid out.
 */
object SkeletonSpec {
    /** A skeleton's fixed size. */
    data class Size(val width: Dp, val height: Dp)
}
