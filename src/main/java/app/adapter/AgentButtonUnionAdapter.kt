package app.adapter

import app.fentanix.SharedUiCompareHeaderQuery
import json.JsonReader
import json.JsonWriter
import optionals.Adapter
import optionals.Adapters
import optionals.CustomScalarAdapters
import optionals.evaluate
import optionals.possibleTypes

/**
 * EditButton keeps __typename and, only for AIAgentPrimaryButton, the fields read by
 * BookingSummaryLayout.
 */
object AgentButtonUnionAdapter : Adapter<SharedUiCompareHeaderQuery.EditButton> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SharedUiCompareHeaderQuery.EditButton {
    var _typename: String? = null
    var _primaryButton: SharedUiCompareHeaderQuery.EditAIAgentPrimaryButton? = null
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> _typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // __typename must be present before the type can be matched; otherwise IllegalStateException
    // is thrown.
    if (_typename == null) {
      throw IllegalStateException("__typename was not found")
    }

    // Re-read the object as the fragment when the concrete type matches
    if (possibleTypes("AIAgentPrimaryButton").evaluate(customScalarAdapters.falseVariables,
        _typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      // BookingSummaryLayout needs the object from its start, not from where the __typename scan
      // stopped.
      reader.rewind()
      _primaryButton = BookingSummaryLayout.fromJson(reader, customScalarAdapters)
    }

    return SharedUiCompareHeaderQuery.EditButton(_typename, _primaryButton)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SharedUiCompareHeaderQuery.EditButton
  ) {
    writer.name("__typename")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // Skipping the fragment when primaryButton is null leaves only __typename in the output.
    if (value.primaryButton != null) {
      BookingSummaryLayout.toJson(writer, customScalarAdapters, value.primaryButton)
    }
  }

  val RESPONSE_KEYS = listOf(
    "__typename",
  )
}
