/*
 * Builds the ObjectType PopUpMessage once and shares it through the companion.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

class PopUpMessage {
  companion object {
    val type: ObjectType = ObjectType.Builder("PopUpMessage").build()
  }
}
