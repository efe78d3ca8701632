/*
 * Wraps impression-tracked content in a Box that measures its own size, reports it to impression
 * tracking and renders the model's children inside. The measured width and height live in Compose
 * state, so each layout change recomposes and passes fresh dimensions to impressionHandler. The
 * remembered callback turns the model's action into an impression ActionEvent for
 * handleImpressionClick.
 */
package mojo.ui

import actions.ActionEvent
import actions.ActionType
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import com.renvarix.ui.platform.mojo.protocol.model.ImpressionElement
import elements.renderChildren
import impressiontracking.LocalImpressionTracker
import modifiers.ImpressionModifierData
import modifiers.impressionHandler

@Composable
fun MJImpressionElement(
    model: ImpressionElement,
    modifier: Modifier = Modifier,
    components: Map<String, Any> = mapOf(),
    handleImpressionClick: (Any) -> Unit = {}
) {
    // Starts at 0 until the first layout pass reports a size.
    var width by remember {
        mutableIntStateOf(0)
    }

    var height by remember {
        mutableIntStateOf(0)
    }

    val impressionTrackerState = LocalImpressionTracker.current

    // The size written here reaches ImpressionModifierData on the next recomposition.
    Box(modifier = modifier.onGloballyPositioned { layoutCoordinates ->
        width = layoutCoordinates.size.width
        height = layoutCoordinates.size.height
    }.impressionHandler(
        model.hashCode().toString(),
        ImpressionModifierData(width, height),
        remember(model, handleImpressionClick, impressionTrackerState) {
            {
                // A model without an action produces no impression event.
                model.action?.let {
                    handleImpressionClick(ActionEvent(it, ActionType.IMPRESSION, impressionTracker = impressionTrackerState))
                }
            }
        })) {
        // The children share the same click handler, so their clicks reach the same caller.
        renderChildren(model.children,
            components = components,
            handleClick = handleImpressionClick
        )
    }
}
