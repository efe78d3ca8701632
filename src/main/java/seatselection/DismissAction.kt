package seatselection

/** Kotlin wrapper that shuts down seat selection flow. */
internal class DismissAction(
    private val viewModel: SeatSelectionViewModel,
    private val dataModel: AncillarySeatSelectionDataModel,
) {
    fun dismissAndNotify() {
        // Selection is disabled first; the close callback, if non-null, runs afterwards.
        viewModel.setSeatSelectionEnabled(false)
        dataModel.onCloseActionInvoked?.invoke()
    }
}
