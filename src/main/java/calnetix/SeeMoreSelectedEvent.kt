/*
 * Combines an EventInfo header and an Experience into one event that implements Event, written by
 * Gson under the keys event and experience. Callers pass both parts to create(), may replace
 * either on the builder, then call build().
 */
package calnetix

import com.eg.clickstream.schema_v5.Event
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmStatic

/** Affiliate Traveler Collection Item Description See More Selected event. */
class SeeMoreSelectedEvent internal constructor(
  event: EventInfo,
  experience: Experience,
) : Event {
  @SerializedName("event")
  private var event: EventInfo

  @SerializedName("experience")
  private var experience: Experience

  /**
   * Equality calls the parts' own equals, so two events built from separately created but
   * identical EventInfo and Experience values are equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SeeMoreSelectedEvent) return false
    if (event != other.event) return false
    if (experience != other.experience) return false

    return true
  }

  /**
   * Combines the two part hashes with multiplier 31, over the same fields that equals compares.
   */
  override fun hashCode(): Int {
    var result = event.hashCode()
    result = 31 * result + experience.hashCode()
    return result
  }

  override fun toString(): String {
    return "AffiliateTravelerCollectionItemDescriptionSeeMoreSelected(event=$event, experience=$experience)"
  }

  /** Affiliate Traveler Collection Item Description See More Selected event. */
  class SeeMoreSelectedEventBuilder internal constructor(var event: EventInfo, var experience: Experience) {
    fun build() = SeeMoreSelectedEvent(event, experience)
  }

  init {
    this.event = event
    this.experience = experience
  }

  companion object factory {
    @JvmStatic
    fun create(event: EventInfo, experience: Experience): SeeMoreSelectedEventBuilder {
      return SeeMoreSelectedEventBuilder(event, experience)
    }
  }
}
