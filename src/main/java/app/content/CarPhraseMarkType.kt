/*
 * Holds the schema object type CarPhraseMark, built once without interfaces.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

class CarPhraseMark {
  companion object {
    val type: ObjectType = ObjectType.Builder("CarPhraseMark").build()
  }
}
