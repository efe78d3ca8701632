/*
 * Publishes an Apollo ObjectType for SellaToPricesTable under the name pricesTable.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

class SellaToPricesTable {

  companion object {
      val pricesTable : ObjectType = ObjectType.Builder("SellaToPricesTable").build()
  }
}
