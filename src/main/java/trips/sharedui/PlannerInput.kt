/*
 * Sealed planner states: nothing, an item being created, or a plan with an optional half-sheet
 * flag.
 */
package trips.sharedui

import app.content.ItemInput
import app.content.PlanInput
import pc.w0_2

sealed class PlannerInput {
    object Empty : PlannerInput()

    data class Creation(val input: w0_2<ItemInput>): PlannerInput()

    data class Plan(val input: PlanInput, val showHalfSheet: Boolean = false) : PlannerInput()
}
