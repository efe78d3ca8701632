/*
 * Exposes ObjectType SellaToItineraryBuilderPreferencesSheet, built from its name with no
 * interfaces.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

class SellaToItineraryBuilderPreferencesSheet {
  companion object {
    val type: ObjectType = ObjectType.Builder("SellaToItineraryBuilderPreferencesSheet").build()
  }
}
