package app.content

import optionals.ObjectType
import optionals.ObjectType.ObjectTypeBuilder

class InfoWishlistHeading {
  companion object {
    /**
     * Object type with no interfaces, built once per companion.
     */
    val type: ObjectType = ObjectTypeBuilder("InfoWishlistHeading").build()
  }
}
