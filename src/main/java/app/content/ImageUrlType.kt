package app.content

import com.apollographql.apollo3.api.ObjectType

class ImageUrlType {
  companion object {
    /**
     * An image's URL object (its value).
     */
    val type: ObjectType = ObjectType.Builder("ImageUrl").build()
  }
}
