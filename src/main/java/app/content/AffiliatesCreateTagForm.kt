/*
 * Publishes the schema object type AffiliatesCreateTagForm as a shared companion value.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

class AffiliatesCreateTagForm {
  companion object {
    val type: ObjectType = ObjectType.Builder("AffiliatesCreateTagForm").build()
  }
}
