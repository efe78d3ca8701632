/*
 * Maps the header JSON object to SharedUiCompareHeaderQuery.Header and back by handing each of its
 * six fields to another adapter. compareButton and editButton use obj(true), which buffers the
 * whole nested object before the inner adapter reads it; the other nested objects use plain obj().
 * Only toolbar and properties are required, and properties is read as a JSON array through list().
 * toJson uses the same wrapper chains as fromJson in RESPONSE_NAMES order, so the written form
 * matches what is read.
 */
package app.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.fentanix.SharedUiCompareHeaderQuery
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.missingField
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object HeaderAdapter : Adapter<SharedUiCompareHeaderQuery.Header> {
  val RESPONSE_NAMES: List<String> = listOf("compareButton", "editButton", "impressionAnalytics",
      "subtitle", "toolbar", "properties")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SharedUiCompareHeaderQuery.Header {
    var compareButton: SharedUiCompareHeaderQuery.CompareButton? = null
    var editButton: SharedUiCompareHeaderQuery.EditButton? = null
    var impressionAnalytics: SharedUiCompareHeaderQuery.ImpressionAnalytics? = null
    var subtitle: SharedUiCompareHeaderQuery.Subtitle? = null
    var toolbar: SharedUiCompareHeaderQuery.Toolbar? = null
    var properties: List<SharedUiCompareHeaderQuery.Property>? = null
    reader@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> compareButton =
            PrimaryButtonUnionAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        1 -> editButton =
            AgentButtonUnionAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        2 -> impressionAnalytics =
            ClickstreamAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        3 -> subtitle =
            DashboardViewModel.obj().nullable().fromJson(reader, customScalarAdapters)
        // toolbar has no nullable() wrapper, unlike the four fields before it, so it must hold an
        // object and an absent toolbar fails the check after the loop.
        4 -> toolbar =
            AccountViewModel.obj().fromJson(reader, customScalarAdapters)
        // list() without nullable() means properties must be an array. An empty array gives an
        // empty list, which is non-null and passes the required check.
        5 -> properties =
            Tracking.obj().list().fromJson(reader, customScalarAdapters)
        else -> break@reader
      }
    }
    // absent required fields raise a missing-field error
    return SharedUiCompareHeaderQuery.Header(
      compareButton = compareButton,
      editButton = editButton,
      impressionAnalytics = impressionAnalytics,
      subtitle = subtitle,
      toolbar = toolbar ?:
          missingField(reader, "toolbar"),
      properties = properties ?:
          missingField(reader, "properties"),
    )
  }

  /**
   * The nullable fields are written even when null, so the output always has all six names.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SharedUiCompareHeaderQuery.Header,
  ) {
    writer.name("compareButton")
    PrimaryButtonUnionAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.compareButton)
    writer.name("editButton")
    AgentButtonUnionAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.editButton)
    writer.name("impressionAnalytics")
    ClickstreamAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.impressionAnalytics)
    writer.name("subtitle")
    DashboardViewModel.obj().nullable().toJson(writer, customScalarAdapters,
        value.subtitle)
    writer.name("toolbar")
    AccountViewModel.obj().toJson(writer, customScalarAdapters, value.toolbar)
    writer.name("properties")
    Tracking.obj().list().toJson(writer, customScalarAdapters, value.properties)
  }
}
