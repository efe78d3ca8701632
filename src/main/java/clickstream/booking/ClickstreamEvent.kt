/*
 * Holds the header fields of a clickstream event, named for Gson by their snake_case keys, with
 * defaults for type, name, version and tenant. A nested builder keeps the same fields as public
 * mutable fields, and build copies them into a new event. Only eventType has a chained setter; the
 * other fields are assigned directly. Equality and hash cover all eight fields, so two events
 * built from the same values compare equal.
 */
package clickstream.booking

import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

public class ClickstreamEvent(

	@SerializedName("event_type")
	private val eventType: String = "Impression",

	@SerializedName("event_category")
	private var eventCategory: String? = null,
	@SerializedName("event_name")
	private val eventName: String = "booking_summary.presented",

	@SerializedName("event_version")
	private val eventVersion: String = "1.0.0",

	@SerializedName("action_location")
	private var actionLocation: String? = null,

	@SerializedName("action_reason")
	private var actionReason: String? = null,

	@SerializedName("event_producer")
	private var eventProducer: String? = null,

	@SerializedName("tenant")
	private val tenant: String = "EGClickstream"
) {
	companion object {
		@JvmStatic
		public fun newBuilder(): ClickstreamEventBuilder = ClickstreamEventBuilder()
	}

	/**
	 * Compares all eight fields in turn; a nullable field matches when both sides are null.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is ClickstreamEvent) return false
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
	 * Folds each field into the hash with multiplier 31 and uses 0 for a null nullable field, so
	 * it agrees with the fields equals compares.
	 */
	override fun hashCode(): Int {
		var result: Int = eventType.hashCode()
		result = 31 * result + (eventCategory?.hashCode() ?: 0)
		result = 31 * result + eventName.hashCode()
		result = 31 * result + eventVersion.hashCode()
		result = 31 * result + (actionLocation?.hashCode() ?: 0)
		result = 31 * result + (actionReason?.hashCode() ?: 0)
		result = 31 * result + (eventProducer?.hashCode() ?: 0)
		result = 31 * result + tenant.hashCode()
		return result
	}

	override fun toString(): String =
		"Event(eventType=$eventType, eventCategory=$eventCategory, eventName=$eventName, eventVersion=$eventVersion, actionLocation=$actionLocation, actionReason=$actionReason, eventProducer=$eventProducer, tenant=$tenant)"

	/**
	 * The builder's defaults match the constructor defaults, so building with nothing set gives
	 * the same values as ClickstreamEvent().
	 */
	public class ClickstreamEventBuilder {
		@JvmField
		public var eventType: String = "Impression"

		@JvmField
		public var eventCategory: String? = null

		@JvmField
		public var eventName: String = "booking_summary.presented"

		@JvmField
		public var eventVersion: String = "1.0.0"

		@JvmField
		public var actionLocation: String? = null

		@JvmField
		public var actionReason: String? = null

		@JvmField
		public var eventProducer: String? = null

		@JvmField
		public var tenant: String = "EGClickstream"

		/**
		 * Returns the builder itself so that further assignments or build can follow in one
		 * expression.
		 */
		public fun setEventType(eventType: String): ClickstreamEventBuilder{
			this.eventType = eventType
			return this
		}

		/**
		 * Each call creates a new event from the current field values, so changing the builder
		 * afterwards leaves events already built unchanged.
		 */
		public fun build(): ClickstreamEvent = ClickstreamEvent(
			eventType = eventType,
			eventCategory = eventCategory,
			eventName = eventName,
			eventVersion = eventVersion,
			actionLocation = actionLocation,
			actionReason = actionReason,
			eventProducer = eventProducer,
			tenant = tenant
		)

	}


}
