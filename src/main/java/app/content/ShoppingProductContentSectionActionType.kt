/*
 * Holds the schema union type ShoppingProductContentSectionAction, whose members are
 * ShoppingProductContentSectionSchema.type and ShoppingProductContentSectionSubtype.definition.
 */
package app.content

import com.apollographql.apollo3.api.UnionType

class ShoppingProductContentSectionAction {
  companion object {
    val type: UnionType = UnionType(
      "ShoppingProductContentSectionAction",
      ShoppingProductContentSectionSchema.type,
      ShoppingProductContentSectionSubtype.definition
    )
  }
}
