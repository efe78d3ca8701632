/*
 * Declares an Apollo UnionType named TravelerDialogAction whose only member is
 * ShoppingProductContentSectionSubtype.definition.
 */
package app.content

import com.apollographql.apollo3.api.UnionType

class TravelerDialogAction {

  companion object {
      val operation : UnionType = UnionType(
          "TravelerDialogAction",
              ShoppingProductContentSectionSubtype.definition
      )
  }
}
