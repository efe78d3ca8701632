/*
 * Builds the ObjectType FlightsBaggageAncillaryDetailsLoaded from its type name string alone.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

class FlightsBaggageAncillaryDetailsLoaded {
  companion object {
    val type: ObjectType = ObjectType.Builder("FlightsBaggageAncillaryDetailsLoaded").build()
  }
}
