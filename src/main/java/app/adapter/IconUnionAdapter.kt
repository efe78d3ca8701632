/*
 * Reads and writes the Graphic union of SharedUiCompareHeaderQuery. It keeps the __typename and,
 * when that value is Icon, an OnIcon fragment parsed by FullScreenDialogHelper. Reading first
 * scans for __typename, then rewinds and parses the whole object again for the fragment. Writing
 * puts __typename and then the fragment fields into one object.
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

object IconUnionAdapter : Adapter<SharedUiCompareHeaderQuery.Graphic> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SharedUiCompareHeaderQuery.Graphic {
    var _typename: String? = null
    var _icon: SharedUiCompareHeaderQuery.OnIcon? = null
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // __typename is required; its absence throws IllegalStateException before any type test runs.
    if (_typename == null) {
      throw IllegalStateException("__typename was not found")
    }

    // Re-read the object as the fragment when the concrete type matches
    if (possibleTypes("Icon").evaluate(customScalarAdapters.adapterContext.variables(),
        _typename, customScalarAdapters.adapterContext, null)) {
      // Rewinding lets FullScreenDialogHelper see every field of the object, including any that
      // came before __typename.
      reader.rewind()
      _icon = FullScreenDialogHelper.fromJson(reader, customScalarAdapters)
    }

    // Example: __typename "Icon" gives Graphic("Icon", onIcon). Any other name gives the name with
    // a null onIcon.
    return SharedUiCompareHeaderQuery.Graphic(_typename, _icon)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SharedUiCompareHeaderQuery.Graphic
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // The null check on the fragment, not the typename, decides whether fragment fields are
    // written.
    if (value.onIcon != null) {
      FullScreenDialogHelper.toJson(writer, customScalarAdapters, value.onIcon)
    }
  }

  val RESPONSE_KEYS = listOf(
    "__typename",
  )
}
