/*
 * Reads and writes the CompareButton union of SharedUiCompareHeaderQuery. The first pass looks
 * only for __typename. When that value matches AIAgentPrimaryButton, PropertyCardData reads the
 * rewound object into an OnAIAgentPrimaryButton fragment. The reader must support rewind because
 * the object is parsed twice. On output, __typename is written first, followed by
 * PropertyCardData's fields in the same object.
 */
package app.adapter

import app.fentanix.SharedUiCompareHeaderQuery
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes

object PrimaryButtonUnionAdapter : Adapter<SharedUiCompareHeaderQuery.CompareButton> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SharedUiCompareHeaderQuery.CompareButton {
    var _typename: String? = null
    var _primaryButton: SharedUiCompareHeaderQuery.OnAIAgentPrimaryButton? = null
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        // Only index 0 is handled; any other result from selectName ends the scan with the reader
        // part-way through the object.
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Without __typename no type test is possible, so the read fails here with
    // IllegalStateException.
    if (_typename == null) {
      throw IllegalStateException("__typename was not found")
    }

    // Re-read the object as the fragment when the concrete type matches
    if (possibleTypes("AIAgentPrimaryButton").evaluate(customScalarAdapters.adapterContext.variables(),
        _typename, customScalarAdapters.adapterContext, null)) {
      // Returns the reader to the start of the current object so PropertyCardData reads every
      // field of it.
      reader.rewind()
      _primaryButton = PropertyCardData.fromJson(reader, customScalarAdapters)
    }

    // The fragment is null for every typename except AIAgentPrimaryButton, so callers must check
    // it before use.
    return SharedUiCompareHeaderQuery.CompareButton(_typename, _primaryButton)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SharedUiCompareHeaderQuery.CompareButton
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // A null fragment leaves the written object holding __typename only.
    if (value.onAIAgentPrimaryButton != null) {
      PropertyCardData.toJson(writer, customScalarAdapters, value.onAIAgentPrimaryButton)
    }
  }

  val RESPONSE_KEYS = listOf(
    "__typename",
  )
}
