/*
 * Pairs an optional heading with the step items the dialog renders.
 */
package app.offers.travelerstep

import fragments.TravelerStepItem

data class TravelerStepInputData(
    val heading: String?,
    val stepInputData: List<TravelerStepItem>)
