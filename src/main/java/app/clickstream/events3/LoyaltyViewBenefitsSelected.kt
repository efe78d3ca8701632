package app.clickstream.events3

import com.eg.clickstream.schema_v5.Event
import json.JsonKey

/**
 * Serializes the wrapped event under the "event" key.
 */
internal data class LoyaltyViewBenefitsSelected(
  @JsonKey("event")
  private var event: ClickstreamEvent,
) : Event {
  public companion object {
  }
}
