/*
 * Defines union SellaToItinerarySavedItemTrigger over SavedItemTriggerSource and
 * SavedItemTriggerAction, both read at companion initialization.
 */
package app.content

import com.apollographql.apollo3.api.UnionType

class SellaToItinerarySavedItemTrigger {
  companion object {
    val type: UnionType = UnionType(
        "SellaToItinerarySavedItemTrigger",
        SavedItemTriggerSource.type,
        SavedItemTriggerAction.type
        )
  }
}
