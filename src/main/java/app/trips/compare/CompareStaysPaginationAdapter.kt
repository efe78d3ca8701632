/*
 * Reads and writes the pagination fragment, which is one required list of item ID strings.
 * fromJson loops over keys with selectName, keeps the itemIds array on index 0 and stops on any
 * other index. A missing itemIds goes to missingField, and toJson writes that single field.
 */
package app.trips.compare

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.missingField

object CompareStaysPaginationAdapter : Adapter<SellaToCompareStaysPagination> {
  val RESPONSE_NAMES: List<String> = listOf(
    "itemIds",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SellaToCompareStaysPagination {
    var _itemIds: List<String>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _itemIds = StringAdapter.list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // An empty array is accepted and gives an empty itemIds list; only an absent key fails.
    return SellaToCompareStaysPagination(
      itemIds = _itemIds ?: missingField(reader, "itemIds")
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SellaToCompareStaysPagination,
  ) {
    writer.name("itemIds")
    StringAdapter.list().toJson(writer, customScalarAdapters, value.itemIds)
  }
}
