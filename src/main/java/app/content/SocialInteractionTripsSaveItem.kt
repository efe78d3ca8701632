/*
 * Holds the schema object type SocialInteractionTripsSaveItem in a companion constant.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

class SocialInteractionTripsSaveItem {
  companion object {
    val type: ObjectType = ObjectType.Builder("SocialInteractionTripsSaveItem").build()
  }
}
