package app.adapter

import pc.a_2
import pc.b_2
import pc.c0_2
import app.fentanix.SharedUiCompareHeaderQuery
import tc.f_2
import tc.g_2

/**
 * Reads and writes Header; each field uses the same adapter chain on read as on write, so a change
 * to one side needs the matching change on the other.
 */
object HeaderAdapter : a_2<SharedUiCompareHeaderQuery.Header> {
  /**
   * A name's index here is the number selectName returns, so reordering or inserting a name means
   * renumbering the when branches below.
   */
  val RESPONSE_NAMES: List<String> = listOf("compareButton", "editButton", "impressionAnalytics",
      "subtitle", "toolbar", "properties")

  override fun fromJson(reader: f_2, customScalarAdapters: c0_2):
      SharedUiCompareHeaderQuery.Header {
    // Only toolbar and properties get a fallback in the return below; the other four stay null
    // when the reply omits them.
    var compareButton: SharedUiCompareHeaderQuery.CompareButton? = null
    var editButton: SharedUiCompareHeaderQuery.EditButton? = null
    var impressionAnalytics: SharedUiCompareHeaderQuery.ImpressionAnalytics? = null
    var subtitle: SharedUiCompareHeaderQuery.Subtitle? = null
    var toolbar: SharedUiCompareHeaderQuery.Toolbar2? = null
    var properties: List<SharedUiCompareHeaderQuery.Property>? = null
    reader@ while (true) {
      // Any index outside 0..5 ends the loop. A key repeated in the reply overwrites the value
      // read earlier.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> compareButton =
            b_2.b(b_2.c(PrimaryButtonUnionAdapter,
            true)).fromJson(reader, customScalarAdapters)
        1 -> editButton =
            b_2.b(b_2.c(AgentButtonUnionAdapter,
            true)).fromJson(reader, customScalarAdapters)
        2 -> impressionAnalytics =
            b_2.b(b_2.c(ClickstreamAdapter)).fromJson(reader, customScalarAdapters)
        3 -> subtitle =
            b_2.b(b_2.c(DashboardViewModel)).fromJson(reader, customScalarAdapters)
        4 -> toolbar =
            b_2.c(AccountViewModel).fromJson(reader, customScalarAdapters)
        5 -> properties =
            b_2.a(b_2.c(Tracking)).fromJson(reader, customScalarAdapters)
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
          pc.f_2.a(reader, "toolbar"),
      properties = properties ?:
          pc.f_2.a(reader, "properties"),
    )
  }

  override fun toJson(
    writer: g_2,
    customScalarAdapters: c0_2,
    `value`: SharedUiCompareHeaderQuery.Header,
  ) {
    // Every name is written, including those whose value is null, in RESPONSE_NAMES order.
    writer.r1("compareButton")
    b_2.b(b_2.c(PrimaryButtonUnionAdapter,
        true)).toJson(writer, customScalarAdapters, value.compareButton)
    writer.r1("editButton")
    b_2.b(b_2.c(AgentButtonUnionAdapter,
        true)).toJson(writer, customScalarAdapters, value.editButton)
    writer.r1("impressionAnalytics")
    b_2.b(b_2.c(ClickstreamAdapter)).toJson(writer, customScalarAdapters,
        value.impressionAnalytics)
    writer.r1("subtitle")
    b_2.b(b_2.c(DashboardViewModel)).toJson(writer, customScalarAdapters,
        value.subtitle)
    writer.r1("toolbar")
    b_2.c(AccountViewModel).toJson(writer, customScalarAdapters, value.toolbar)
    writer.r1("properties")
    b_2.a(b_2.c(Tracking)).toJson(writer, customScalarAdapters, value.properties)
  }
}
