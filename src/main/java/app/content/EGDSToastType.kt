package app.content

import optionals.ObjectType
import optionals.ObjectType.ObjectTypeBuilder

class EGDSToast {
  companion object {
    /**
     * Built once in the companion, with EGDSToastInterface as its only interface.
     */
    val type: ObjectType = ObjectTypeBuilder("EGDSToast")
      .interfaces(listOf(EGDSToastInterface.type))
      .build()
  }
}
