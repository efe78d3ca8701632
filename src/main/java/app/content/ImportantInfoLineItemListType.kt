package app.content

import optionals.ObjectType
import optionals.ObjectType.ObjectTypeBuilder

class ImportantInfoLineItemList {
  companion object {
    /**
     * Object type with no interfaces, shared through the companion.
     */
    val type: ObjectType = ObjectTypeBuilder("ImportantInfoLineItemList").build()
  }
}
