/*
 * Groups nullable traveler counts, destination, start and end dates and a location resolver into
 * one ad-targeting record.
 */
package lodging.listing

import adtargeting.LodgingAdDates
import notificationmodel.LocationResolver

data class SolriLioLodgingAdTarget(
    val adults: Int?,
    val destination: String?,
    val kids: Int?,
    val dateStart: LodgingAdDates.StartDate?,
    val dateEnd: LodgingAdDates.EndDate?,
    val locationResolver: LocationResolver?
)
