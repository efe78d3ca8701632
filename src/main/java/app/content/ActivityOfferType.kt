/*
 * Holds the schema object type ActivityOffer, built once without interfaces.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

class ActivityOffer {
  companion object {
    val type: ObjectType = ObjectType.Builder("ActivityOffer").build()
  }
}
