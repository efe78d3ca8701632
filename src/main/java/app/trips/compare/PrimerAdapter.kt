/*
 * Reads and writes the sheet's primer, a JSON object that holds __typename together with the stays
 * primer fields items and tripId. fromJson reads __typename, rewinds the same object and passes it
 * to CompareStaysPrimerAdapter, so the reader must be able to replay the object. toJson writes
 * __typename and then the nested adapter's fields into the same object.
 */
package app.trips.compare

import app.trips.compare.SellaToCompareStaysSheet.Primer
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.missingField

object PrimerAdapter : Adapter<Primer> {
  val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Primer {
    var _typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The primer fields sit in the same object, so it is read again from the start.
    reader.rewind()
    // If items or tripId is absent, this call fails through missingField before the __typename
    // check below runs.
    val sellaToCompareStaysPrimer = CompareStaysPrimerAdapter.fromJson(reader, customScalarAdapters)
    return Primer(
      __typename = _typename ?: missingField(reader, "__typename"),
      sellaToCompareStaysPrimer = sellaToCompareStaysPrimer
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Primer,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // No name precedes this call, so items and tripId are written beside __typename in the open
    // object.
    CompareStaysPrimerAdapter.toJson(writer, customScalarAdapters, value.sellaToCompareStaysPrimer)
  }
}
