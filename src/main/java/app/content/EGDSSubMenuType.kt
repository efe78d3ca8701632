package app.content

import optionals.EnumType
import optionals.EnumType.EnumTypeBuilder

class EGDSSubMenu {
  companion object {
    /**
     * Enum type named EGDSSubMenu, built once when the companion initialises.
     */
    val type: EnumType = EnumTypeBuilder("EGDSSubMenu").build()
  }
}
