/*
 * Maps the send button wrapper to and from JSON; the wrapper's __typename and its CcuiButton
 * fragment live in one object, so both are read from it and written into it.
 */
package app.chat.ccui

import app.chat.ccui.CcuiControllerChatView.SendButton
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.missingField

object SendButtonAdapter : Adapter<SendButton> {
  val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SendButton {
    var __typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Goes back to the object's start, since CcuiButtonAdapter reads the fields it needs from the
    // whole object.
    reader.rewind()
    val ccuiButton = CcuiButtonAdapter.fromJson(reader, customScalarAdapters)

    if (__typename == null) {
      // missingField throws, so the return below receives a non-null __typename.
      missingField(reader, "__typename")
    }

    return SendButton(
        __typename = __typename,
        ccuiButton = ccuiButton
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SendButton
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // Writes the fragment's fields straight after __typename, with no field name of its own.
    CcuiButtonAdapter.toJson(writer, customScalarAdapters, value.ccuiButton)
  }
}
