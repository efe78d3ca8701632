/*
 * Gathers a price match promise card into one immutable value. Only the price summary and the
 * checkbox are required. The heading, add button, remove link and info trigger are optional, and
 * the last three pair text with a typed event and a string payload.
 */
package app.flights.mapping

import clickstream.events.RemoveCalvaZaSelected
import app.content.CheckedState
import app.content.IconSize
import app.content.Style
import app.content.Width
import heading.Heading
import addaction.ActionEvent
import infotrigger.InfoTriggerEvent
import fragments.ClientAction
import fragments.InsuranceCriteriaFragment
import fragments.PriceDetails

/**
 * The viewed analytics value is a raw string rather than a typed event.
 */
data class PriceMatchPromiseActionableCardData(
    val onViewedAnalytics: String?,
    val priceDetailsSummary: PriceDetails.Summary,
    val heading: Heading?,
    val checkBox: CheckBox,
    val addActionButton: AddActionButton?,
    val removeActionLink: RemoveActionLink?,
    val infoTrigger: InfoTrigger?
) {
    /**
     * Every field is nullable, including state, so absent checked state needs a default.
     */
    data class CheckBox(
        val clientAction: ClientAction?,
        val iconId: String?,
        val state: CheckedState?,
        val iconSize: IconSize?,
        val iconDescription: String?,
        val title: String?
    )

    /**
     * Only this action carries width and style.
     */
    data class AddActionButton(
        val width: Width?,
        val style: Style?,
        val primary: String?,
        val insuranceCriteriaFragment: InsuranceCriteriaFragment?,
        val event: ActionEvent?,
        val payload: String?
    )

    /**
     * Its event is typed as the clickstream RemoveCalvaZaSelected, not the add
     * button's ActionEvent.
     */
    data class RemoveActionLink(
        val primary: String?,
        val insuranceCriteriaFragment: InsuranceCriteriaFragment?,
        val event: RemoveCalvaZaSelected?,
        val payload: String?
    )

    /**
     * All five fields are nullable.
     */
    data class InfoTrigger(
        val event: InfoTriggerEvent?,
        val payload: String?,
        val primary: String?,
        val accessibility: String?,
        val dialogId: String?
    )
}
