/*
 * Exposes a single Apollo ObjectType named WelnoBexCardDisclaimerSheet with no interfaces.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

class WelnoBexCardDisclaimerSheet {

  companion object {
      val operation : ObjectType = ObjectType.Builder("WelnoBexCardDisclaimerSheet").build()
  }
}
