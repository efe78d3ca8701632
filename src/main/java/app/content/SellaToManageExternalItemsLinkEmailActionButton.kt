/*
 * Exposes ObjectType SellaToManageExternalItemsLinkEmailActionButton as a shared companion value
 * built once.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

class SellaToManageExternalItemsLinkEmailActionButton {
  companion object {
    val type: ObjectType = ObjectType.Builder("SellaToManageExternalItemsLinkEmailActionButton").build()
  }
}
