/*
 * Reads and writes the accept-request-to-join-trip mutation result as a JSON object with a single
 * key. The nested participant object is handled by TypenameFragmentAdapter, wrapped through
 * obj(true).
 */
package app.fennovo.adapter

import tripmutation.AcceptRequestData.AcceptRequestResult
import tripmutation.AcceptRequestData.ParticipantFragment
import optionals.Adapter
import optionals.AdapterErrors
import optionals.CustomScalarAdapters
import optionals.obj
import json.JsonReader
import json.JsonWriter

internal object AcceptRequestToJoinTripAdapter : Adapter<AcceptRequestResult> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "acceptRequestToJoinTrip",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AcceptRequestResult {
    var acceptRequestToJoinTrip: ParticipantFragment? = null
    // Only index 0, the one known key, stores a value, and any other result from selectName ends
    // the loop.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> acceptRequestToJoinTrip = TypenameFragmentAdapter.obj(true).fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // If the key never appeared, missingField is called with the reader and the field name before
    // the result is built.
    if(acceptRequestToJoinTrip == null) AdapterErrors.missingField(reader, "acceptRequestToJoinTrip")
    return AcceptRequestResult(acceptRequestToJoinTrip)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AcceptRequestResult,
  ) {
    // The key must be written before the nested object so that the value lands under that name.
    writer.name("acceptRequestToJoinTrip")
    TypenameFragmentAdapter.obj(true).toJson(writer, customScalarAdapters,
        value.acceptRequestToJoinTrip)
  }
}
