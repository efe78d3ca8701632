/*
 * Holds one Apollo ObjectType named JourneySection, built with default builder settings.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

class JourneySection {

  companion object {
      val operation : ObjectType = ObjectType.Builder("JourneySection").build()
  }
}
