/*
 * Holds the schema object type RenvoNixControlSpannableText, built once without interfaces.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

class RenvoNixControlSpannableText {
  companion object {
    val type: ObjectType = ObjectType.Builder("RenvoNixControlSpannableText").build()
  }
}
