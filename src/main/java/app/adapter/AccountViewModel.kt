/*
 * Converts the compare header's toolbar between JSON and SharedUiCompareHeaderQuery.Toolbar.
 * fromJson walks the fields of an object its caller has already opened and picks each field by its
 * index in RESPONSE_NAMES. It hands the close icon to TokenDescriptorAdapter and the close
 * analytics to ClickstreamEventAdapter. toJson writes the same four names back in list order,
 * leaving the braces to the caller.
 */
package app.adapter

import app.fentanix.SharedUiCompareHeaderQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.missingField
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * The compare header's Toolbar (HeaderAdapter's "toolbar"): title and subTitle are required, the
 * close icon (TokenDescriptorAdapter) and its analytics (ClickstreamEventAdapter) may be null.
 */
object AccountViewModel : Adapter<SharedUiCompareHeaderQuery.Toolbar> {
  /**
   * The order matters: selectName answers with a position in this list, so the when branches 0 to
   * 3 must follow it.
   */
  val RESPONSE_NAMES: List<String> = listOf("title", "subTitle", "closeIcon", "closeAnalytics")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SharedUiCompareHeaderQuery.Toolbar {
    // Each field starts as null so that, after the loop, a field absent from the response can be
    // told apart from one that was read.
    var title: String? = null
    var subTitle: String? = null
    var closeIcon: SharedUiCompareHeaderQuery.CloseIcon? = null
    var closeAnalytics: SharedUiCompareHeaderQuery.CloseAnalytics? = null
    // The loop ends when selectName returns an index outside the list, which is -1 at the end of
    // the object. A repeated name simply overwrites the earlier value.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> subTitle = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> closeIcon = TokenDescriptorAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        3 -> closeAnalytics =
            ClickstreamEventAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // missingField throws, so {"title":"Compare"} fails at subTitle.
    // {"title":"Compare","subTitle":"2 stays"} gives a toolbar whose icon and analytics are null.
    return SharedUiCompareHeaderQuery.Toolbar(
      title = title ?: missingField(reader, "title"),
      subTitle = subTitle ?: missingField(reader, "subTitle"),
      closeIcon = closeIcon,
      closeAnalytics = closeAnalytics,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SharedUiCompareHeaderQuery.Toolbar,
  ) {
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("subTitle")
    StringAdapter.toJson(writer, customScalarAdapters, value.subTitle)
    writer.name("closeIcon")
    // nullable() writes a JSON null for an absent icon, so the name is never left without a value.
    TokenDescriptorAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.closeIcon)
    writer.name("closeAnalytics")
    ClickstreamEventAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.closeAnalytics)
  }
}
