/*
 * Holds the schema object type InfoWishlistHeading, built once without interfaces.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

class InfoWishlistHeading {
  companion object {
    val type: ObjectType = ObjectType.Builder("InfoWishlistHeading").build()
  }
}
