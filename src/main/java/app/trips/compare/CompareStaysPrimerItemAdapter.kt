/*
 * Reads and writes one primer item, whose JSON object carries __typename beside the pagination
 * fields. fromJson takes __typename in a first pass, rewinds, and hands the same object to
 * CompareStaysPaginationAdapter. toJson writes __typename and then lets the pagination adapter add
 * its fields, so both end up flat in one object.
 */
package app.trips.compare

import app.trips.compare.SellaToCompareStaysPrimer.Item
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.missingField

object CompareStaysPrimerItemAdapter : Adapter<Item> {
  val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      Item {
    var _typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The pagination fields sit in the same object, so it is read again from the start.
    reader.rewind()
    // This second pass depends on the rewind above and fails through missingField if itemIds is
    // absent.
    val sellaToCompareStaysPagination = CompareStaysPaginationAdapter.fromJson(reader, customScalarAdapters)
    return Item(
      __typename = _typename ?: missingField(reader, "__typename"),
      sellaToCompareStaysPagination = sellaToCompareStaysPagination
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Item,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // No name is written before this call, so itemIds joins the object that already holds
    // __typename rather than a nested one.
    CompareStaysPaginationAdapter.toJson(writer, customScalarAdapters, value.sellaToCompareStaysPagination)
  }
}
