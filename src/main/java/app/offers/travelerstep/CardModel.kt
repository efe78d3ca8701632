package app.offers.travelerstep

import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics

/**
 * What the offer's traveller step dialog shows: its toolbar's title, the step inputs and the done
 * button, with the analytics that closing the dialog sends.
 */
data class CardModel(
    val toolbarTitle: String?,
    val closeAnalytics: ClientSideAnalytics?,
    val travelerStepInput: TravelerStepInputData,
    val doneButton: DoneButton?,
) {
    /** The done button's text and the action (its analytics) that a tap sends. */
    data class DoneButton(val text: String?, val action: Action?)

    data class Action(val analytics: ClientSideAnalytics?)
}
