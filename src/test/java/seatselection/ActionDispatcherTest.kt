/*
 * Checks that ActionDispatcher hands the action to the dialog opener instead of running it, and
 * that the action runs once the held callback is invoked.
 */
package seatselection

import org.junit.Assert.assertEquals
import org.junit.Test

class ActionDispatcherTest {

    @Test
    fun dispatchedActionRunsOnlyWhenTheDialogInvokesItsCallback() {
        val held = mutableListOf<() -> Unit>()
        var runs = 0
        val actions = SeatAncillarySelectionAction(
            onFlightLegChanged = {},
            openLegendBottomSheet = {},
            openDialog = { held += it },
        )

        ActionDispatcher(actions).invoke { runs++ }
        assertEquals(0, runs)

        held.single().invoke()
        assertEquals(1, runs)
    }
}
