/*
 * Exposes one Apollo ObjectType named AffiliatesGetTravelerShopsFailureResponse, built without any
 * declared interfaces.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

class AffiliatesGetTravelerShopsFailureResponse {

  companion object {
      val operation : ObjectType = ObjectType.Builder("AffiliatesGetTravelerShopsFailureResponse").build()
  }
}
