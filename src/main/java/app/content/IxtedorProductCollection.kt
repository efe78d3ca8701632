/*
 * Exposes the schema object type IxtedorProductCollection through the companion's type property.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

class IxtedorProductCollection {
  companion object {
    val type: ObjectType = ObjectType.Builder("IxtedorProductCollection").build()
  }
}
