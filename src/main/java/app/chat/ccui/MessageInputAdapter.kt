/*
 * Reads and writes the message input wrapper, whose __typename and text input field fragment share
 * one JSON object: __typename is picked out by name, then the fragment adapter reads the whole
 * object again.
 */
package app.chat.ccui

import app.chat.ccui.CcuiControllerChatView.MessageInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.missingField
import egds.EgdsTextInputFieldAdapter

object MessageInputAdapter : Adapter<MessageInput> {
  val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      MessageInput {
    var __typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Returns to the object's start so EgdsTextInputFieldAdapter can read every field, including
    // those the loop already passed.
    reader.rewind()
    val egdsTextInputField = EgdsTextInputFieldAdapter.fromJson(reader, customScalarAdapters)

    if (__typename == null) {
      missingField(reader, "__typename")
    }

    return MessageInput(
        __typename = __typename,
        egdsTextInputField = egdsTextInputField
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: MessageInput
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // No name precedes this call, since the fragment's fields go into the same object as
    // __typename.
    EgdsTextInputFieldAdapter.toJson(writer, customScalarAdapters, value.egdsTextInputField)
  }
}
