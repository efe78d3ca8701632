package clickstream.cancelinquiry

import com.google.gson.annotations.SerializedName as c_2

/**
 * Type, name, version and tenant default to fixed values for this event; the other fields start
 * null.
 */
data class Event(
  @c_2("event_type")
  val eventType: String = "Outcome",
  @c_2("event_category")
  var eventCategory: String? = null,
  @c_2("event_name")
  val eventName: String = "cancel_inquiry.succeeded",
  @c_2("event_version")
  val eventVersion: String = "1.0.0",
  @c_2("action_location")
  var actionLocation: String? = null,
  @c_2("action_reason")
  var actionReason: String? = null,
  @c_2("event_producer")
  var eventProducer: String? = null,
  @c_2("tenant")
  val tenant: String = "EGClickstream",
) {
  /**
   * The builder repeats the constructor defaults, so a changed default must be changed in both
   * places.
   */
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
     * Arguments are positional and must follow the constructor's parameter order.
     */
    fun build(): Event = Event(eventType, eventCategory, eventName, eventVersion, actionLocation,
        actionReason, eventProducer, tenant)
  }

  companion object {
    @JvmStatic
    fun newBuilder(): Builder = Builder()
  }
}
