/*
 * Serializes the stop button wrapper: fromJson takes __typename by name, rewinds and lets
 * CcuiButtonAdapter read the same object; toJson writes __typename and then the fragment's fields
 * into that object.
 */
package app.chat.ccui

import app.chat.ccui.CcuiControllerChatView.StopButton
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.missingField

object StopButtonAdapter : Adapter<StopButton> {
  val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      StopButton {
    var __typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // obj(true) in the parent adapter buffers this object, which is what allows the rewind.
    reader.rewind()
    val ccuiButton = CcuiButtonAdapter.fromJson(reader, customScalarAdapters)

    // A missing __typename fails only after the CcuiButton fragment has been parsed.
    if (__typename == null) {
      missingField(reader, "__typename")
    }

    return StopButton(
        __typename = __typename,
        ccuiButton = ccuiButton
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: StopButton
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // The nested fields are merged into the current object rather than written under a key.
    CcuiButtonAdapter.toJson(writer, customScalarAdapters, value.ccuiButton)
  }
}
