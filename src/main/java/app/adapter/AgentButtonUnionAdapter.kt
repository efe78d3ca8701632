/*
 * Reads the EditButton union of SharedUiCompareHeaderQuery in two passes over one object. The
 * first pass looks only for __typename. If that value matches AIAgentPrimaryButton, the reader is
 * rewound and ButtonAdapter parses the same object again into the fragment field. The reader
 * handed in must therefore support rewind. Writing mirrors the read: it emits __typename first,
 * then ButtonAdapter's fields in the same object when the fragment is present.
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

/**
 * EditButton keeps __typename and, only for AIAgentPrimaryButton, the fields read by
 * ButtonAdapter.
 */
object AgentButtonUnionAdapter : Adapter<SharedUiCompareHeaderQuery.EditButton> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SharedUiCompareHeaderQuery.EditButton {
    var _typename: String? = null
    var _primaryButton: SharedUiCompareHeaderQuery.OnAIAgentPrimaryButton1? = null
    while (true) {
      // The loop stops as soon as selectName gives anything other than 0; fields passed over here
      // are picked up after the rewind.
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing __typename raises IllegalStateException rather than going through missingField,
    // since the type test below needs the value.
    if (_typename == null) {
      throw IllegalStateException("__typename was not found")
    }

    // Re-read the object as the fragment when the concrete type matches
    if (possibleTypes("AIAgentPrimaryButton").evaluate(customScalarAdapters.adapterContext.variables(),
        _typename, customScalarAdapters.adapterContext, null)) {
      // ButtonAdapter needs the object from its start, not from where the __typename scan
      // stopped.
      reader.rewind()
      _primaryButton = ButtonAdapter.fromJson(reader, customScalarAdapters)
    }

    // For any typename other than AIAgentPrimaryButton the fragment stays null. For example,
    // "AIAgentPrimaryButton" yields both fields set, while any other name yields only the
    // typename.
    return SharedUiCompareHeaderQuery.EditButton(_typename, _primaryButton)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SharedUiCompareHeaderQuery.EditButton
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // The fragment fields are written into the same object as __typename, with no obj() wrapper,
    // so they sit beside it rather than nested. A null fragment writes __typename alone.
    if (value.onAIAgentPrimaryButton != null) {
      ButtonAdapter.toJson(writer, customScalarAdapters, value.onAIAgentPrimaryButton)
    }
  }

  val RESPONSE_KEYS = listOf(
    "__typename",
  )
}
