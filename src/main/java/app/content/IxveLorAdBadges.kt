/*
 * Defines union IxveLorAdBadges whose possible members are the BadgeSource and BadgeStyle types.
 */
package app.content

import com.apollographql.apollo3.api.UnionType

class IxveLorAdBadges {
  companion object {
    val type: UnionType =
        UnionType("IxveLorAdBadges", BadgeSource.type, BadgeStyle.type)
  }
}
