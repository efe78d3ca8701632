/*
 * Holds the header fields of a clickstream interaction event, each mapped by Gson's SerializedName
 * to a snake_case JSON key. Type, name, version and tenant are vals taken from constructor
 * defaults unless the caller overrides them. Category, action location, reason and producer are
 * nullable vars that start as null.
 */
package rallarex

import com.google.gson.annotations.SerializedName

public class EventPayload(
  @SerializedName(value = "event_type") private val eventType: String = "Interaction",
  @SerializedName(value = "event_category") private var eventCategory: String? = null,
  @SerializedName(value = "event_name") private val eventName: String = "create_trip_saved.selected",
  @SerializedName(value = "event_version") private val eventVersion: String = "1.0.0",
  @SerializedName(value = "action_location") private var actionLocation: String? = null,
  @SerializedName(value = "action_reason") private var actionReason: String? = null,
  @SerializedName(value = "event_producer") private var eventProducer: String? = null,
  @SerializedName(value = "tenant") private val tenant: String = "EGClickstream"
) {
  public companion object

  /**
   * Two payloads are equal only if all eight fields match; two nulls in the same field count as
   * equal.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is EventPayload) return false

    if (eventType != other.eventType) return false

    if (eventCategory != other.eventCategory) return false

    if (eventName != other.eventName) return false

    if (eventVersion != other.eventVersion) return false

    if (actionLocation != other.actionLocation) return false

    if (actionReason != other.actionReason) return false

    if (eventProducer != other.eventProducer) return false

    if (tenant != other.tenant) return false

    return true
  }

  /**
   * Folds the fields in declaration order, multiplying the running value by 31 before adding the
   * next field's hash, with null fields adding 0; Int overflow simply wraps. Fields that differ
   * change the result, which keeps equal payloads on equal hashes.
   */
  public override fun hashCode(): Int {
    var _hashCode: Int = eventType.hashCode()
    _hashCode = 31 * _hashCode + (eventCategory?.hashCode() ?: 0)
    _hashCode = 31 * _hashCode + eventName.hashCode()
    _hashCode = 31 * _hashCode + eventVersion.hashCode()
    _hashCode = 31 * _hashCode + (actionLocation?.hashCode() ?: 0)
    _hashCode = 31 * _hashCode + (actionReason?.hashCode() ?: 0)
    _hashCode = 31 * _hashCode + (eventProducer?.hashCode() ?: 0)
    _hashCode = 31 * _hashCode + tenant.hashCode()
    return _hashCode
  }

  public override fun toString(): String = "Event(eventType=${eventType}, eventCategory=${eventCategory}, eventName=${eventName}, eventVersion=${eventVersion}, actionLocation=${actionLocation}, actionReason=${actionReason}, eventProducer=${eventProducer}, tenant=${tenant})"
}
