package ralviNix

import primers.RefreshItineraryItem
import primers.RemoveItineraryItem

/**
 * Primers for refreshing or removing an itinerary item.
 */
data class RefreshRemoveItineraryItemInput(
  val refreshItineraryItemPrimer: RefreshItineraryItem.Primer? = null,
  val removeItineraryItemPrimer: RemoveItineraryItem.Primer? = null
)
