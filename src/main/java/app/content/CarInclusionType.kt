package app.content

import optionals.ObjectType
import optionals.ObjectType.ObjectTypeBuilder

class CarInclusion {
  companion object {
    /**
     * Object type named CarInclusion, with no interfaces, created once per companion.
     */
    val type: ObjectType = ObjectTypeBuilder("CarInclusion").build()
  }
}
