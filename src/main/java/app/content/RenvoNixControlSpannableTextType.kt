package app.content

import optionals.ObjectType
import optionals.ObjectType.ObjectTypeBuilder

class RenvoNixControlSpannableText {
  companion object {
    /**
     * Object type with no interfaces, held as a single companion value.
     */
    val type: ObjectType = ObjectTypeBuilder("RenvoNixControlSpannableText").build()
  }
}
