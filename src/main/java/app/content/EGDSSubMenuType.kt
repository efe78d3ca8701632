/*
 * Holds the schema enum type EGDSSubMenu, created once in the companion.
 */
package app.content

import com.apollographql.apollo3.api.EnumType

class EGDSSubMenu {
  companion object {
    val type: EnumType = EnumType("EGDSSubMenu")
  }
}
