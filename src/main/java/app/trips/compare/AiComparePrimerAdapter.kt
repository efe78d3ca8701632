/*
 * Converts the AI compare primer between JSON and the AiComparePrimer data class through Apollo's
 * Adapter interface. fromJson walks the object's keys with selectName against RESPONSE_NAMES and
 * fills one local per matched key. Any index outside 0 to 3 ends the loop, and the result is then
 * built, with absent required fields going to missingField. toJson writes the four fields back in
 * the order of RESPONSE_NAMES.
 */
package app.trips.compare

import app.trips.compare.SellaToCompareStaysSheet.AiComparePrimer
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.missingField

object AiComparePrimerAdapter : Adapter<AiComparePrimer> {
  /**
   * Each name's position is the branch number in fromJson's when, so reordering this list changes
   * which local a key is stored in.
   */
  val RESPONSE_NAMES: List<String> = listOf(
    "propertyIds",
    "destinationId",
    "checkInDate",
    "checkOutDate",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AiComparePrimer {
    var _propertyIds: List<String>? = null
    var _destinationId: String? = null
    var _checkInDate: String? = null
    var _checkOutDate: String? = null

    while (true) {
      // selectName gives the position of the next key in RESPONSE_NAMES, and any value not matched
      // below stops reading.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _propertyIds = StringAdapter.list().fromJson(reader,
            customScalarAdapters)
        1 -> _destinationId = StringAdapter.fromJson(reader, customScalarAdapters)
        // The dates use NullableStringAdapter rather than StringAdapter and have no fallback, so an absent date stays
        // null.
        2 -> _checkInDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> _checkOutDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Example: {"propertyIds":["a"],"destinationId":"d"} yields a primer with both dates null,
    // while the same input without destinationId ends in missingField(reader, "destinationId").
    return AiComparePrimer(
      propertyIds = _propertyIds ?: missingField(reader, "propertyIds"),
      destinationId = _destinationId ?: missingField(reader, "destinationId"),
      checkInDate = _checkInDate,
      checkOutDate = _checkOutDate
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AiComparePrimer,
  ) {
    writer.name("propertyIds")
    // list() wraps StringAdapter, so the IDs are written as a JSON array of strings.
    StringAdapter.list().toJson(writer, customScalarAdapters, value.propertyIds)
    writer.name("destinationId")
    StringAdapter.toJson(writer, customScalarAdapters, value.destinationId)
    writer.name("checkInDate")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.checkInDate)
    writer.name("checkOutDate")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.checkOutDate)
  }
}
