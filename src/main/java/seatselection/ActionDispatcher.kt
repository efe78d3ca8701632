package seatselection

import kotlin.Unit

/** Helper that dispatches actions to the action handler. */
class ActionDispatcher(
    private val actionState: SeatAncillarySelectionAction
) : (() -> Unit) -> Unit {

    /**
     * Sends an action to the [SeatAncillarySelectionAction].
     */
    fun dispatchAction(action: () -> Unit) {
        // openDialog is fetched again on every call, and each action is wrapped in an
        // ActionRunnable first.
        actionState.openDialog(ActionRunnable(action))
    }


    override fun invoke(action: () -> Unit) {
        dispatchAction(action)
    }
}
