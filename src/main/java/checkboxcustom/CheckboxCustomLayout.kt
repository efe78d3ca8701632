package checkboxcustom

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension

private val checkboxSpacing = 12.dp

/** The box at the start, the content filling the rest of the row. */
fun leadingCheckboxConstraints(): ConstraintSet = ConstraintSet {
    val box = createRefFor("checkboxButtonRow")
    val content = createRefFor("contentRow")
    constrain(box) {
        start.linkTo(parent.start)
        top.linkTo(parent.top)
    }
    constrain(content) {
        start.linkTo(box.end, checkboxSpacing)
        end.linkTo(parent.end)
        top.linkTo(parent.top)
        width = Dimension.fillToConstraints
    }
}

/** The content first, the box at the end of the row. */
fun trailingCheckboxConstraints(): ConstraintSet = ConstraintSet {
    val box = createRefFor("checkboxButtonRow")
    val content = createRefFor("contentRow")
    constrain(box) {
        end.linkTo(parent.end)
        top.linkTo(parent.top)
    }
    constrain(content) {
        start.linkTo(parent.start)
        end.linkTo(box.start, checkboxSpacing)
        top.linkTo(parent.top)
        width = Dimension.fillToConstraints
    }
}

/** The box's border is thicker while it is off and can be toggled. */
fun checkboxBorderWidth(state: ToggleableState, enabled: Boolean): Dp =
    if (state == ToggleableState.Off && enabled) 2.dp else 1.dp

/** A horizontal bar across the middle of a 24-unit box. */
private val indeterminateMark: ImageVector =
    ImageVector.Builder("Indeterminate", 24.dp, 24.dp, 24f, 24f).path(fill = SolidColor(androidx.compose.ui.graphics.Color.Black)) {
        moveTo(6f, 11f)
        horizontalLineTo(18f)
        verticalLineTo(13f)
        horizontalLineTo(6f)
        close()
    }.build()

/** The mark drawn in the box: a tick when checked, a bar when indeterminate. */
@Composable
fun checkboxSelectorDirect(state: ToggleableState): Painter =
    rememberVectorPainter(if (state == ToggleableState.Indeterminate) indeterminateMark else Icons.Filled.Check)
