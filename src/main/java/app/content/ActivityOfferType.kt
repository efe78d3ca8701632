package app.content

import optionals.ObjectType
import optionals.ObjectType.ObjectTypeBuilder

class ActivityOffer {
  companion object {
    /**
     * Object type with no interfaces, shared through the companion object.
     */
    val type: ObjectType = ObjectTypeBuilder("ActivityOffer").build()
  }
}
