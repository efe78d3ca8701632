/*
 * Provides the GraphQL object type SellaToItemEnrichedPrice as a companion constant.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

class SellaToItemEnrichedPrice {
  companion object {
    val type: ObjectType = ObjectType.Builder("SellaToItemEnrichedPrice").build()
  }
}
