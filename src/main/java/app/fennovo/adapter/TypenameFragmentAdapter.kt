/*
 * Converts a participant fragment to and from JSON. Reading first picks out __typename, then
 * rewinds and passes the same object to FragmentAdapters for the fragment fields. Writing emits
 * __typename and then whatever FragmentAdapters writes, so both end up in one object.
 */
package app.fennovo.adapter

import tripmutation.AcceptRequestData.ParticipantFragment
import tripfragment.FragmentAdapters
import optionals.Adapter
import optionals.AdapterErrors
import optionals.CustomScalarAdapters
import optionals.StringAdapter
import json.JsonReader
import json.JsonWriter

internal object TypenameFragmentAdapter : Adapter<ParticipantFragment> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ParticipantFragment {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewinding returns the reader to the start of the object, so FragmentAdapters sees every
    // field, including any that the first pass skipped.
    reader.rewind()
    val fragmentData = FragmentAdapters.fromJson(reader, customScalarAdapters)
    // The typename check runs only after fragment parsing, so a missing __typename is reported
    // once the whole object has been read.
    if(typename == null) AdapterErrors.missingField(reader, "__typename")
    return ParticipantFragment(typename, fragmentData)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ParticipantFragment,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    FragmentAdapters.toJson(writer, customScalarAdapters,value.fragmentData)
  }
}
