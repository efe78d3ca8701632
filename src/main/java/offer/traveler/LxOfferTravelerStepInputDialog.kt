/*
 * Shows a dialog of per-ticket step counters and reports the chosen quantities. Incoming
 * quantities are first copied into a map keyed by step-input id. That map is then copied into
 * observable state, and each counter change overwrites one entry. The done button is enabled only
 * while the quantities sum above zero. On click, the state is compared with the first map, and
 * either onUpdate gets the list built from the state or the dialog dismisses when nothing differs.
 */
package offer.traveler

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
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource

import analytics.AnalyticsHelper

import app.providers.SharedProviders

import buttons.AncillaryRequest
import buttons.ButtonType

import com.eg.zenlatro.common.R
import com.renvarix.egds.components.core.composables.I
import com.renvarix.egds.components.core.composables.dh_2
import com.renvarix.egds.components.core.composables.ge_2
import com.renvarix.egds.components.core.composables.zg_2
import com.renvarix.egds.tokens.c_2

import dialogs.DialogComposable

import dialogtypes.DialogType

import graphql.TravelerTicket

import java.util.HashMap

import notificationmodel.TicketSelection

import offerdata.TravelerStepInputDialogData

import stepinput.StepInputLabels

import typography.HeadingSize

@Composable
fun OfferTravelerStepInputDialog(
    data: TravelerStepInputDialogData,
    onDismiss: () -> Unit,
    onUpdate: (updatedTickets: List<TicketSelection>) -> Unit
) {
    // requireNotNull throws IllegalArgumentException when no root provider value is present.
    val tracking = requireNotNull(SharedProviders.Root.current).tracking
    // This map is built once per composition and kept as the baseline for ticketsChanged, so later
    // changes to data are not picked up here.
    val initialTickets = remember { toTicketMap(data.content.tickets) }
    // A separate state map lets writes trigger recomposition while the baseline map stays
    // untouched. toList copies the entries, so the two maps share no storage.
    val selectedTickets = remember { initialTickets.toList().toMutableStateMap() }
    // derivedStateOf re-evaluates when entries of the state map change. For example, {a=0, b=2}
    // gives true and {a=0, b=0} gives false.
    val hasTicketSelected by remember { derivedStateOf { hasPositiveTotal(selectedTickets) } }

    DialogComposable(
        onDismiss = { onDismiss() },
        dialogState = DialogType.Toolbar(
            title = data.title.orEmpty(),
            closeContentDescription = stringResource(R.string.toolbar_close_icon_content_description),
            onCloseClick = { AnalyticsHelper.trackEvent(tracking, data.closeAnalytics); onDismiss() },
            content = {
                val dialogModifier = Modifier.testTag("traveler step input dialog")
                Column(dialogModifier) {
                    dh_2.d(
                        attributes = zg_2(data.content.heading.orEmpty()),
                        type = HeadingSize.Heading4
                    )

                    Spacer(Modifier.height(c_2.C5))

                    // Each counter reports (id, newCount) and overwrites that id's entry. An id
                    // missing from the baseline is added, which later counts as a change.
                    // weight(1f) lets the list take the column's remaining height above the
                    // button.
                    TravelerStepInputView(data, modifier = dialogModifier.then(Modifier.weight(1f)), onValueChange = { (ticketId, quantity) ->
                        selectedTickets[ticketId] = quantity
                    })

                    I(
                        button = AncillaryRequest(
                            type = ButtonType.Primary,
                            text = data.doneButton?.text,
                            isEnabled = hasTicketSelected
                        ),
                        onClick = {
                            AnalyticsHelper.trackEvent(tracking, data.doneButton?.action?.analytics)
                            // Only report an update when the selection differs from the initial one.
                            if (ticketsChanged(initialTickets, selectedTickets)) {
                                onUpdate(toTicketList(selectedTickets))
                            } else {
                                onDismiss()
                            }
                        },
                        modifier = Modifier.testTag("doneButton")
                    )
                }
            }
        ),
        usePlatformDefaultWidth = false
    )
}

@Composable
internal fun TravelerStepInputView(
    data: TravelerStepInputDialogData,
    modifier: Modifier,
    onValueChange: (Pair<String, Int>) -> Unit
) {
    val tracking = SharedProviders.Root.current.tracking
    LazyColumn(modifier = modifier) {
        val tickets = data.content.tickets
        items(tickets, key = null, contentType = { null }) { ticket ->
            val count = rememberSaveable { mutableStateOf(ticket.stepInput.quantity) }
            ge_2.u(
                count = count,
                labelText = ticket.stepInput.label,
                subtitle = ticket.stepInput.subLabel,
                labels = StepInputLabels(
                    remove = (ticket.stepInput.decreaseText.orEmpty()),
                    add = ticket.stepInput.increaseText.orEmpty(),
                    inputField = ticket.stepInput.label + ticket.stepInput.subLabel
                ),
                onCountChanged = { oldCount: Int, newCount: Int ->
                    if (newCount > oldCount) {
                        ticket.interactionAnalytics?.increase?.let { AnalyticsHelper.trackEvent(tracking, it.analytics) }
                    } else {
                        ticket.interactionAnalytics?.decrease?.let { AnalyticsHelper.trackEvent(tracking, it.analytics) }
                    }
                    onValueChange(ticket.stepInput.id.orEmpty() to newCount)
                },
                min = ticket.stepInput.min ?: 0,
                max = ticket.stepInput.max ?: 99,
                step = ticket.stepInput.step
            )
        }
    }
}

internal fun toTicketList(data: Map<String, Int>): List<TicketSelection> {
    // Builds a new list in the map's iteration order; a key with no value falls back to 0.
    return data.keys.mapTo(mutableListOf()) { TicketSelection(it, data[it] ?: 0) }
}

internal fun toTicketMap(data: List<TravelerTicket>): HashMap<String, Int> {
    // Tickets with the same id overwrite each other, so the last quantity wins; map is used only
    // for its side effect.
    return hashMapOf<String, Int>().apply {
        data.map {
            this[it.stepInput.id.orEmpty()] = it.stepInput.quantity
        }
    }
}

internal fun ticketsChanged(
    initialTickets: Map<String, Int>,
    currentTickets: Map<String, Int>
) = initialTickets != currentTickets

/**
 * An empty map sums to 0 and gives false. Quantities 0, 0 and 3 sum to 3 and give true.
 */
internal fun hasPositiveTotal(tickets: Map<String, Int>): Boolean = tickets.values.sum() > 0
