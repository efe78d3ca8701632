/*
 * Converts the scroll-down button wrapper, whose __typename and CcuiButton fragment are read from
 * and written to one shared JSON object.
 */
package app.chat.ccui

import app.chat.ccui.CcuiControllerChatView.ScrollDownButton
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.missingField

object ScrollDownButtonAdapter : Adapter<ScrollDownButton> {
  val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ScrollDownButton {
    var __typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Rewinding lets CcuiButtonAdapter parse the same object from its first field, so the fragment
    // sees __typename and its own fields alike.
    reader.rewind()
    val ccuiButton = CcuiButtonAdapter.fromJson(reader, customScalarAdapters)

    // This check runs after the fragment read, so a fragment parse failure surfaces before a
    // missing __typename.
    if (__typename == null) {
      missingField(reader, "__typename")
    }

    return ScrollDownButton(
        __typename = __typename,
        ccuiButton = ccuiButton
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ScrollDownButton
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    CcuiButtonAdapter.toJson(writer, customScalarAdapters, value.ccuiButton)
  }
}
