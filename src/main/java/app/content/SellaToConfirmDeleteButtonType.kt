package app.content

import optionals.ObjectType
import optionals.ObjectType.ObjectTypeBuilder

class SellaToConfirmDeleteButton {
  companion object {
    /**
     * Object type named SellaToConfirmDeleteButton, with no interfaces, built once.
     */
    val type: ObjectType = ObjectTypeBuilder("SellaToConfirmDeleteButton").build()
  }
}
