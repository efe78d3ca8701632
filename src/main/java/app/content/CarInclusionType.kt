/*
 * Holds the schema object type CarInclusion, built once without interfaces.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

class CarInclusion {
  companion object {
    val type: ObjectType = ObjectType.Builder("CarInclusion").build()
  }
}
