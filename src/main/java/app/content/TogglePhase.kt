/*
 * Holds one Apollo ObjectType named TogglePhase, built without any declared interfaces.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

class TogglePhase {

  companion object {
      val operation : ObjectType = ObjectType.Builder("TogglePhase").build()
  }
}
