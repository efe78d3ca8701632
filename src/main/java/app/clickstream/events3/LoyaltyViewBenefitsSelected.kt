/*
 * Wraps a ClickstreamEvent under the Gson key "event", typed as an Event.
 */
package app.clickstream.events3

import com.eg.clickstream.schema_v5.Event
import com.google.gson.annotations.SerializedName as JsonKey

internal data class LoyaltyViewBenefitsSelected(
  @JsonKey("event")
  private var event: ClickstreamEvent,
) : Event {
  public companion object {
  }
}
