/*
 * Wraps one EventPayload as a clickstream Event whose payload Gson serializes under the JSON key
 * event.
 */
package rallarex

import com.eg.clickstream.schema_v5.Event
import com.google.gson.annotations.SerializedName

public class CreateRallaRexSelectedEvent(
  @SerializedName(value = "event") private var `event`: EventPayload
) : Event {
  public companion object

  /**
   * Equality and hashCode depend only on the wrapped payload.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is CreateRallaRexSelectedEvent) return false

    if (event != other.event) return false

    return true
  }

  public override fun hashCode(): Int = event.hashCode()

  public override fun toString(): String = "CreateRallaRexSelected(event=${event})"
}
