/*
 * Holds an optional traveler selection of adults, children, infants in seat and on lap, and a
 * note; every field defaults to null.
 */
package deals.callback

import traveler.DashboardViewModel
import traveler.PillarPageColorKt
import traveler.TravelerAdults
import traveler.TravelerNotes

data class DealsTravelerSelectionCallback(
    val adults: TravelerAdults? = null,
    val children: DashboardViewModel? = null,
    var infantsInSeat: PillarPageColorKt? = null,
    var infantsOnLap: PillarPageColorKt? = null,
    val travelerNote: TravelerNotes.Note? = null
)
