package app.content

import optionals.ObjectType
import optionals.ObjectType.ObjectTypeBuilder

class CarPhraseMark {
  companion object {
    /**
     * Object type named CarPhraseMark, with no interfaces, built once.
     */
    val type: ObjectType = ObjectTypeBuilder("CarPhraseMark").build()
  }
}
