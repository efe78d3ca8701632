/*
 * Holds the "event" section of the cancel inquiry succeeded payload, which Gson writes under
 * snake_case keys. Type, name, version and tenant default to fixed values. Builder repeats those
 * defaults in mutable @JvmField fields, so Java callers can assign them directly, and build()
 * copies them into a new Event.
 */
package clickstream.cancelinquiry

import com.google.gson.annotations.SerializedName

data class Event(
  @SerializedName("event_type")
  val eventType: String = "Outcome",
  @SerializedName("event_category")
  var eventCategory: String? = null,
  @SerializedName("event_name")
  val eventName: String = "cancel_inquiry.succeeded",
  @SerializedName("event_version")
  val eventVersion: String = "1.0.0",
  @SerializedName("action_location")
  var actionLocation: String? = null,
  @SerializedName("action_reason")
  var actionReason: String? = null,
  @SerializedName("event_producer")
  var eventProducer: String? = null,
  @SerializedName("tenant")
  val tenant: String = "EGClickstream",
) {
  class Builder {
    @JvmField
    var eventType = "Outcome"

    @JvmField
    var eventCategory: String? = null

    @JvmField
    var eventName = "cancel_inquiry.succeeded"

    @JvmField
    var eventVersion = "1.0.0"

    @JvmField
    var actionLocation: String? = null

    @JvmField
    var actionReason: String? = null

    @JvmField
    var eventProducer: String? = null

    @JvmField
    var tenant = "EGClickstream"

    /**
     * Arguments are positional and must follow constructor order, because swapping two String
     * values would still compile but fill the wrong fields.
     */
    fun build(): Event = Event(eventType, eventCategory, eventName, eventVersion, actionLocation,
        actionReason, eventProducer, tenant)
  }

  companion object {
    @JvmStatic
    fun newBuilder(): Builder = Builder()
  }
}
