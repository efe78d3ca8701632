/*
 * Shows a property card from the model's graphic, whose label tap reveals the model's action. A
 * remembered infoShown flag links them: the label click sets it, tracks the graphic's optional
 * event and reports MoreInfoClicked, and the action is drawn only while it is true. The action
 * click launches a coroutine that clears the flag, tracks the optional info event and reports
 * InfoShown.
 */
package renletra

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import app.providers.LocalProvider
import kotlinx.coroutines.launch
import propertycard.PropertyCard
import unnamed.PlacardEvent
import unnamed.placardAction
import unnamed.placardLabel

/**
 * Displays a placard that combines text and a graphic.
 *
 * @param model - The [TripViewModel]
 * @param onEvent - A callback to report when an event occurs.
 * @param modifier The modifier to be applied to the added component.
 */
@Composable
fun FlightsGraphicPlacard(
    model: TripViewModel,
    modifier: Modifier = Modifier,
    onEvent: (PlacardEvent) -> Unit = {}
) {
    val coroutineScope = rememberCoroutineScope()
    val tracking = LocalProvider.current.tracking
    // Kept with remember, so it survives recomposition but resets when this composable leaves the
    // composition.
    var infoShown by remember { mutableStateOf(false) }
    model.graphic?.let {
        val labelContent: (@Composable (labelContent: String) -> Unit)? = it.let {
            @Composable { labelContent: String ->
                val moreInfoClick = remember(it, tracking, onEvent) {
                    {
                        infoShown = true
                        // Tracking is skipped when the graphic carries no event pair.
                        it.moreInfoClickedEvent?.let { (eventType, metaData) -> tracking.trackEvent(eventType, metaData) }
                        onEvent(PlacardEvent.MoreInfoClicked)
                    }
                }
                placardLabel(label = labelContent, onLabelClicked = moreInfoClick)
            }
        }
        PropertyCard(
            it.heading,
            it.message,
            it.graphic,
            modifier,
            it.showBorder,
            iconData = it.iconData,
            labelContent = labelContent
        )
    }
    model.action?.let { placardAction ->
        if (infoShown) {
            val actionClicked = remember<() -> Unit>(coroutineScope, tracking, onEvent, placardAction) {
                {
                    coroutineScope.launch {
                        infoShown = false
                        placardAction.infoEvent?.let { (eventType, metaData) -> tracking.trackEvent(eventType, metaData) }
                        onEvent(PlacardEvent.InfoShown)
                    }
                }
            }
            placardAction(action = placardAction, onActionClicked = actionClicked)
        }
    }
}
