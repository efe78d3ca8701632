/*
 * Renders up to two trip-booking actions from the query's module telemetry as primary buttons, and
 * adds a secondary view-more button when more actions exist. One remembered flag is shared by
 * every displayed button, so pressing any of them reveals the action view under each displayed
 * action. Actions past the second are not drawn here. Only their presence matters, and the
 * view-more press is passed to the caller.
 */
package helpcenter.tripview

import actionhandler.ContactUsActionHandler
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import buttons.ButtonType
import buttons.TextSize
import com.renvarix.egds.components.core.composables.EGDSButton
import tripqueries.TripBookingQuery

@Composable
fun HelpCenterTripBookingActions(
    tripBookingData: TripBookingQuery.Data,
    actionHandler: ContactUsActionHandler,
    isVAEnabled: () -> MutableState<Boolean>,
    onViewMoreClick: () -> Unit,
) {
    val moduleTelemetry = tripBookingData.moduleTelemetry
    val telemetryDescription = moduleTelemetry?.actions ?: emptyList()
    // A null telemetry or action list becomes empty, so nothing is drawn. With five actions,
    // take(2) shows the first two and drop(2) leaves three hidden, which turns on the view-more
    // button.
    val displayTypeId = telemetryDescription.take(2)
    val hiddenTypeId = telemetryDescription.drop(2)
    val showAll = remember { mutableStateOf(false) }
    displayTypeId.forEach {
        // This return skips only the current action. Later actions and the
        // view-more button are still rendered.
        val telemetryType  = it.action ?: return@forEach
        val primaryActions = telemetryType.actionId ?: return@forEach
        val actionLable = telemetryType.label
        val actionText = telemetryType.button.text

        // An action with no button text draws nothing, not even its expanded view.
        actionText?.let {
            EGDSButton(
                buttonType = ButtonType.Primary(TextSize.SMALL),
                onClick = { showAll.value = true },
                modifier = Modifier.fillMaxWidth(),
                text = it,
            )
            if (showAll.value) {
                HelpCenterTripBookingActionView(
                    primaryActions,
                    actionLable,
                    actionHandler,
                    isVAEnabled
                    )
            }
        }
    }
    // The secondary button shows only when there are more than two actions and the telemetry has a
    // view-more label.
    if (hiddenTypeId.isNotEmpty()) {
        val showMore = tripBookingData.moduleTelemetry?.viewMoreLabel
            showMore?.let {
                EGDSButton(
                    buttonType = ButtonType.Secondary(TextSize.SMALL),
                    onClick = onViewMoreClick,
                    modifier = Modifier.fillMaxWidth(),
                    text = it,
                )
            }
    }
}
