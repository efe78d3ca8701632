/*
 * Builds the ObjectType AffiliatesDeleteAction once, when the companion object initializes.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

class AffiliatesDeleteAction {
  companion object {
    val type: ObjectType = ObjectType.Builder("AffiliatesDeleteAction").build()
  }
}
