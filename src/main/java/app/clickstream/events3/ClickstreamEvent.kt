/*
 * Holds one clickstream event payload whose four defaulted fields serialize through Gson under
 * snake_case JSON keys.
 */
package app.clickstream.events3

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Every field has a default, so a no-argument call yields a complete event; data-class equality
 * compares all four.
 */
internal data class ClickstreamEvent(
  @JsonKey("event_type")
  private val eventType: String = "Interaction",
  @JsonKey("event_name")
  private val eventName: String = "loyalty_view_benefits.selected",
  @JsonKey("event_version")
  private val eventVersion: String = "1.0.2",
  @JsonKey("tenant")
  private val tenant: String = "EGClickstream",
) {
  // String form uses the schema's "Event" name
  override fun toString(): String =
      "Event(eventType=" + eventType + ", eventName=" + eventName + ", eventVersion=" + eventVersion +
          ", tenant=" + tenant + ")"

  public companion object {
  }
}
