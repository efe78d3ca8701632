package app.content

import pc.a1_2

class SellaToItinerarySavedItemTrigger {
  companion object {
    /**
     * The source type comes before the action type; the constructor receives them in this order.
     */
    val type: a1_2 = a1_2(
        "SellaToItinerarySavedItemTrigger",
        SavedItemTriggerSource.type,
        SavedItemTriggerAction.type
        )
  }
}
