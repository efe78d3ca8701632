/*
 * Shows a compact dialog where the user sets traveler counts per category with step inputs and
 * confirms them with a done button. Counts start from each step item's key and initial value and
 * live in a state map keyed by item key. Each step change logs an increase or decrease analytics
 * event and writes the new count into that map. The done button is enabled only while the counts
 * sum above zero; on click it logs its analytics and passes the map to onUpdate as a list of
 * TravelerCount.
 */
package app.offers.travelerstep

import accessibility.StepInputAccessibility
import analytics.trackEvent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.toMutableStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.providers.LocalTrackingProvider
import app.ui.heading.Heading
import app.ui.model.HeadingData
import buttons.EGDSButtonAttributes
import com.eg.zenlatro.common.R as CommonR
import com.renvarix.egds.components.core.composables.EGDSButton
import com.renvarix.egds.components.core.composables.StepInput
import com.renvarix.egds.tokens.DesignTokens
import content.TravelerCount
import dialogs.ToolbarDialog
import fragments.TravelerStepItem
import toolbar.DialogToolbar
import types.HeadingSize

@Composable
fun OfferTravelerStepInputDialog(
    data: CardModel,
    onDismiss: () -> Unit,
    onUpdate: (travelers: List<TravelerCount>) -> Unit
) {
    // Throws if no tracking provider is supplied to the composition, so the dialog needs one above
    // it.
    val tracking = requireNotNull(LocalTrackingProvider.current).tracking
    val ticketsData = remember {
        // Copying into a snapshot state map makes later writes observable, so the derived enabled
        // flag below updates when any count changes.
        buildTicketCountMap(data.travelerStepInput.stepInputData).toList().toMutableStateMap()
    }
    // Recomputed only when map entries change, for example adult 2 and child 0 sums to 2 and
    // enables Done, while both at 0 disables it.
    val hasSelectedData by remember { derivedStateOf { ticketsData.hasAnyTickets() } }
    val closeContentDescription = stringResource(CommonR.string.toolbar_close_icon_content_description)

    // Cancelling the dialog dismisses without analytics; only the toolbar close button logs
    // closeAnalytics before dismissing.
    ToolbarDialog(
        onClickCancel = {
            onDismiss()
        },
        toolbar = DialogToolbar.Closeable(
            data.toolbarTitle ?: "",
            {
                trackEvent(tracking, data.closeAnalytics)
                onDismiss()
            },
            closeContentDescription,
            content = {
                Column(
                    modifier = Modifier.testTag("traveler step input dialog"),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Heading(
                        Modifier,
                        HeadingData(data.travelerStepInput.heading ?: "", HeadingSize.H6)
                    )

                    Spacer(Modifier.height(DesignTokens.spacingMedium))

                    // Weight 1 gives the list the space left in the column, keeping the done
                    // button below it.
                    TravelerStepInputView(
                        data,
                        Modifier.testTag("traveler step input dialog").weight(1f),
                        onValueChange = {
                            ticketsData[it.first] = it.second
                        }
                    )

                    val buttonAttributes = EGDSButtonAttributes(
                        text = data.doneButton?.text,
                        isEnabled = hasSelectedData
                    )
                    EGDSButton(attributes = buttonAttributes, onClick = {
                        trackEvent(tracking, data.doneButton?.action?.analytics)
                        onUpdate(ticketsData.toTravelerList())
                    }, modifier = Modifier.testTag("doneButton"))
                }
            }
        ),
        isFullScreen = false
    )
}

@Composable
fun TravelerStepInputView(
    data: CardModel,
    modifier: Modifier,
    onValueChange: (pair: Pair<String, Int>) -> Unit
) {
    val tracking = LocalTrackingProvider.current.tracking
    LazyColumn(modifier = modifier) {
        // One step input per item, in the order the items are listed.
        items(data.travelerStepInput.stepInputData) { item ->
            val currentTickets = rememberSaveable { mutableStateOf(item.details.value) }
            // Limits default to 0 and 99 when the item gives none, and the accessibility label
            // joins label and sub-label with no separator.
            StepInput(
                selectedValue = currentTickets,
                label = item.details.label,
                subLabel = item.details.subLabel,
                accessibilityTextOverride = StepInputAccessibility(
                    item.details.incrementAccessibility ?: "",
                    item.details.decrementAccessibility ?: "",
                    item.details.label +
                            item.details.subLabel
                ),
                onSelectionChange = { old: Int, new: Int ->
                    // Track the increase or decrease before reporting the new count
                    if (new > old) {
                        item.actions?.increase?.let { clientData ->
                            trackEvent(tracking, clientData.analytics)
                        }
                    } else {
                        item.actions?.decrease?.let { clientData ->
                            trackEvent(tracking, clientData.analytics)
                        }
                    }
                    onValueChange(Pair(item.details.key ?: "", new))
                },
                minSelectionValue = item.details.min ?: 0,
                maxSelectionValue = item.details.max ?: 99,
                stepValue = item.details.step)
        }
    }
}

/**
 * Emits one TravelerCount per map entry in the map's iteration order, and an empty map gives an
 * empty list.
 */
fun Map<String, Int>.toTravelerList() : List<TravelerCount> {
    val list = arrayListOf<TravelerCount>()
    this.forEach { (key, value) ->
        list.add(TravelerCount(key, value))
    }
    return list
}

/**
 * Items without a key share the empty-string key, and a later item with the same key overwrites an
 * earlier one, so adult 2 then adult 1 leaves adult 1.
 */
fun buildTicketCountMap(data: List<TravelerStepItem>): HashMap<String, Int> {
    val map = HashMap<String, Int>()
    data.forEach {
        map[it.details.key ?: ""] = it.details.value
    }
    return map
}

fun Map<String, Int>.hasAnyTickets(): Boolean {
    // An empty map sums to 0, so it reports no tickets.
    return values.sum() > 0
}
