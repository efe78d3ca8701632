package app.content

import com.apollographql.apollo3.api.ObjectType

class SellaToConfirmDeleteButton {
  companion object {
    /**
     * Object type named SellaToConfirmDeleteButton, with no interfaces, built once.
     */
    val type: ObjectType = ObjectType.Builder("SellaToConfirmDeleteButton").build()
  }
}
