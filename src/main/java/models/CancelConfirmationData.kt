package models

/**
 * The confirmation shown once a booking is cancelled: the actions its footer offers
 * ([cardActions]; none when null), each a card whose button leads where its [ConfirmationTarget]
 * says.
 */
data class CancelConfirmationData(val cardActions: List<CardAction>?) {

    /** One footer action: its card. */
    data class CardAction(val cardModel: ActionCard)

    /** A footer card: its button. */
    data class ActionCard(val button: Button)

    /** The button's title and where a click on it leads. */
    data class Button(val text: String, val clickAction: ConfirmationTarget)
}
