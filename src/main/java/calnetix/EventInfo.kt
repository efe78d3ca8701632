/*
 * Holds the four header values of a tracking event, each written by Gson under the snake_case key
 * in its annotation. Callers get an EventInfoBuilder from create(), may change any field, and then
 * call build(). The init block copies the constructor values into private read-only fields.
 * Equality and hashing compare all four fields.
 */
package calnetix

import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmStatic

/** Event. */
class EventInfo internal constructor(
  eventType: String = "Interaction",
  eventName: String =
    "affiliate_traveler_collection_item_description_see_more.selected",
  eventVersion: String = "1.0.0",
  tenant: String = "EGClickstream",
) {
  @SerializedName("event_type")
  private val eventType: String

  @SerializedName("event_name")
  private val eventName: String

  @SerializedName("event_version")
  private val eventVersion: String

  @SerializedName("tenant")
  private val tenant: String

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is EventInfo) return false
    if (eventType != other.eventType) return false
    if (eventName != other.eventName) return false
    if (eventVersion != other.eventVersion) return false
    if (tenant != other.tenant) return false

    return true
  }

  /**
   * Folds the fields in declaration order with multiplier 31, so swapping two values generally
   * changes the hash; it stays consistent with equals, which compares the same four fields.
   */
  override fun hashCode(): Int {
    var result = eventType.hashCode()
    result = 31 * result + eventName.hashCode()
    result = 31 * result + eventVersion.hashCode()
    result = 31 * result + tenant.hashCode()
    return result
  }

  override fun toString(): String {
    return "Event(eventType=$eventType, eventName=$eventName, eventVersion=$eventVersion, tenant=$tenant)"
  }

  /** Event. */
  class EventInfoBuilder internal constructor() {
    /**
     * The builder's defaults match the constructor defaults, so create().build() equals
     * EventInfo().
     */
    var eventType: String = "Interaction"

    var eventName: String = "affiliate_traveler_collection_item_description_see_more.selected"

    var eventVersion: String = "1.0.0"

    var tenant: String = "EGClickstream"

    fun build() = EventInfo(eventType, eventName, eventVersion, tenant)
  }

  init {
    this.eventType = eventType
    this.eventName = eventName
    this.eventVersion = eventVersion
    this.tenant = tenant
  }

  companion object factory {
    @JvmStatic
    fun create(): EventInfoBuilder = EventInfoBuilder()
  }
}
