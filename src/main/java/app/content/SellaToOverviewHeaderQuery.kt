/*
 * Exposes a single Apollo ObjectType named SellaToOverviewHeaderQuery with no interfaces.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

class SellaToOverviewHeaderQuery {

  companion object {
      val operation : ObjectType = ObjectType.Builder("SellaToOverviewHeaderQuery").build()
  }
}
