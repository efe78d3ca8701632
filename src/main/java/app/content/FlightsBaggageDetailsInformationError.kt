/*
 * Exposes an Apollo ObjectType named FlightsBaggageDetailsInformationError, built with no
 * interfaces or other settings.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

class FlightsBaggageDetailsInformationError {

  companion object {
      val operation : ObjectType = ObjectType.Builder("FlightsBaggageDetailsInformationError").build()
  }
}
