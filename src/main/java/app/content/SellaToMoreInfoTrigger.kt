/*
 * Holds one Apollo ObjectType named SellaToMoreInfoTrigger, built with default builder settings.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

class SellaToMoreInfoTrigger {

  companion object {
      val operation : ObjectType = ObjectType.Builder("SellaToMoreInfoTrigger").build()
  }
}
