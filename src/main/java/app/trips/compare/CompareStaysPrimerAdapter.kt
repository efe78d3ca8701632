/*
 * Converts the stays primer fragment, which holds a list of items and a trip ID. Each item is read
 * and written by CompareStaysPrimerItemAdapter, wrapped by obj(true) and list(), so items travel
 * as a JSON array of objects. fromJson fills locals in a selectName loop and checks both after the
 * loop, and toJson writes items and then tripId.
 */
package app.trips.compare

import app.trips.compare.SellaToCompareStaysPrimer.Item
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.missingField
import com.apollographql.apollo3.api.obj

object CompareStaysPrimerAdapter : Adapter<SellaToCompareStaysPrimer> {
  val RESPONSE_NAMES: List<String> = listOf(
    "items",
    "tripId",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SellaToCompareStaysPrimer {
    var _items: List<Item>? = null
    var _tripId: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers each element object so that the item adapter's rewind can read it
        // twice, and list() applies this to every array element.
        0 -> _items = CompareStaysPrimerItemAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
        1 -> _tripId = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both fields are required; a missing one goes to missingField with its name.
    return SellaToCompareStaysPrimer(
      items = _items ?: missingField(reader, "items"),
      tripId = _tripId ?: missingField(reader, "tripId")
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SellaToCompareStaysPrimer,
  ) {
    writer.name("items")
    // The same wrapped adapter is used for writing, so each item is written as its own object
    // inside the array.
    CompareStaysPrimerItemAdapter.obj(true).list().toJson(writer,
        customScalarAdapters, value.items)
    writer.name("tripId")
    StringAdapter.toJson(writer, customScalarAdapters, value.tripId)
  }
}
