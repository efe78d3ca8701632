/*
 * Reads and writes the sheet's toolbar container, whose JSON object holds __typename beside the
 * fields of the toolbar container fragment. fromJson takes __typename first, rewinds, and passes
 * the same object to SellaToCompareStaysSheetToolbarContainerAdapter. That adapter's result fills
 * sellaToCompareStaysSheetToolbarContainer. toJson writes __typename and then lets that adapter
 * append its fields to the same object.
 */
package app.trips.compare

import app.trips.compare.SellaToCompareStaysSheet.ToolbarContainer
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.missingField

object ToolbarContainerAdapter : Adapter<ToolbarContainer> {
  /**
   * Only __typename is picked here; SellaToCompareStaysSheetToolbarContainerAdapter reads the rest
   * from the rewound object.
   */
  val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ToolbarContainer {
    var _typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The toolbar container fields sit in the same object, so it is read again from the start.
    reader.rewind()
    // This call runs before the Constructor checks __typename, so any failure inside the nested
    // adapter shows up first.
    val sellaToCompareStaysSheetToolbarContainer = SellaToCompareStaysSheetToolbarContainerAdapter.fromJson(reader,
        customScalarAdapters)
    return ToolbarContainer(
      __typename = _typename ?: missingField(reader, "__typename"),
      sellaToCompareStaysSheetToolbarContainer = sellaToCompareStaysSheetToolbarContainer
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ToolbarContainer,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // No name is written before this call, so the toolbar fields sit flat next to __typename,
    // inside an object the caller must already have begun.
    SellaToCompareStaysSheetToolbarContainerAdapter.toJson(writer, customScalarAdapters,
        value.sellaToCompareStaysSheetToolbarContainer)
  }
}
