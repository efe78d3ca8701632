/*
 * Declares the GraphQL object type FlightsAncillaryAccessibilityMessage as a single shared
 * companion value.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

class FlightsAncillaryAccessibilityMessage {
  companion object {
    val type: ObjectType = ObjectType.Builder("FlightsAncillaryAccessibilityMessage").build()
  }
}
