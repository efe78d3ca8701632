package app.adapter

import pc.a_2
import pc.b_2
import pc.c0_2
import app.fentanix.SharedUiCompareHeaderQuery
import tc.f_2
import tc.g_2

object ClickstreamAdapter : a_2<SharedUiCompareHeaderQuery.ImpressionAnalytics> {
  /**
   * Index 0 is clickstreamEvent and 1 is payload. Reordering the list means renumbering the
   * branches.
   */
  val RESPONSE_NAMES: List<String> = listOf("clickstreamEvent", "payload")

  override fun fromJson(reader: f_2, customScalarAdapters: c0_2):
      SharedUiCompareHeaderQuery.ImpressionAnalytics {
    var clickstreamEvent: SharedUiCompareHeaderQuery.ClickstreamEvent? = null
    var payload: String? = null
    reader@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> clickstreamEvent =
            b_2.c(EventMetadataAdapter).fromJson(reader, customScalarAdapters)
        // payload has no fallback, so a reply without it yields payload = null. Only
        // clickstreamEvent is required.
        1 -> payload = b_2.i.fromJson(reader, customScalarAdapters)
        else -> break@reader
      }
    }
    // absent required fields raise a missing-field error
    return SharedUiCompareHeaderQuery.ImpressionAnalytics(
      clickstreamEvent = clickstreamEvent ?:
          pc.f_2.a(reader, "clickstreamEvent"),
      payload = payload,
    )
  }

  override fun toJson(
    writer: g_2,
    customScalarAdapters: c0_2,
    `value`: SharedUiCompareHeaderQuery.ImpressionAnalytics,
  ) {
    // The payload name is written even when its value is null.
    writer.r1("clickstreamEvent")
    b_2.c(EventMetadataAdapter).toJson(writer, customScalarAdapters, value.clickstreamEvent)
    writer.r1("payload")
    b_2.i.toJson(writer, customScalarAdapters, value.payload)
  }
}
