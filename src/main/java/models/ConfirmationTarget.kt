package models

/**
 * Where a cancel confirmation's button leads: to sharing feedback, to the trip overview, or both
 * (an absent one is null), each with its spoken text.
 */
data class ConfirmationTarget(val shareFeedback: Destination?, val tripOverview: Destination?) {

    /** One place the button leads to, with the text a screen reader gives the button. */
    data class Destination(val accessibility: String?)
}
