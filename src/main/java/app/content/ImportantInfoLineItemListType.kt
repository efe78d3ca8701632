/*
 * Holds the schema object type ImportantInfoLineItemList, built once without interfaces.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

class ImportantInfoLineItemList {
  companion object {
    val type: ObjectType = ObjectType.Builder("ImportantInfoLineItemList").build()
  }
}
