/*
 * Exposes the GraphQL object type AffiliatesCollectionDetailsFailureResponse through a companion
 * constant, built once.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

class AffiliatesCollectionDetailsFailureResponse {
  companion object {
    val type: ObjectType = ObjectType.Builder("AffiliatesCollectionDetailsFailureResponse").build()
  }
}
