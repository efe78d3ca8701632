/*
 * Exposes a single Apollo ObjectType named LegalRadioGroupSection with no interfaces.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

class LegalRadioGroupSection {

  companion object {
      val operation : ObjectType = ObjectType.Builder("LegalRadioGroupSection").build()
  }
}
