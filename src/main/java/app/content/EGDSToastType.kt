/*
 * Holds the schema object type EGDSToast, built once and implementing EGDSToastInterface.type.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

class EGDSToast {
  companion object {
    val type: ObjectType = ObjectType.Builder("EGDSToast")
      .interfaces(listOf(EGDSToastInterface.type))
      .build()
  }
}
