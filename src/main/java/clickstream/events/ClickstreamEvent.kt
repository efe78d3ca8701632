/*
 * Models one clickstream event as six fields that Gson writes under snake_case keys, with defaults
 * for type, name, version and tenant and nullable category and action location. Equality, hashing
 * and the string form all cover the same six fields, so two events made from the same values
 * compare equal. A chained builder with the same defaults is reached through newBuilder.
 */
package clickstream.events

import com.google.gson.annotations.SerializedName

public class ClickstreamEvent(
    @SerializedName("event_type")
    private val eventType: String = "Interaction",

    @SerializedName("event_category")
    private var eventCategory: String? = null,

    @SerializedName("event_name")
    private val eventName: String = "remove_price_drop_protection.selected",

    @SerializedName("event_version")
    private val eventVersion: String = "1.0.0",

    @SerializedName("action_location")
    private var actionLocation: String? = null,

    @SerializedName("tenant")
    private val tenant: String = "EGClickstream"
) {
    /**
     * Two events are equal only when all six fields match; the nullable category and action
     * location count as equal when both are null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClickstreamEvent) return false
        if (eventType != other.eventType) return false
        if (eventCategory != other.eventCategory) return false
        if (eventName != other.eventName) return false
        if (eventVersion != other.eventVersion) return false
        if (actionLocation != other.actionLocation) return false
        if (tenant != other.tenant) return false
        return true
    }

    /**
     * Folds the same six fields as equals in a fixed order, multiplying by 31 before each step and
     * adding 0 for a null, so equal events always hash alike.
     */
    override fun hashCode(): Int {
        var result = eventType.hashCode()
        result = 31 * result + (eventCategory?.hashCode() ?: 0)
        result = 31 * result + eventName.hashCode()
        result = 31 * result + eventVersion.hashCode()
        result = 31 * result + (actionLocation?.hashCode() ?: 0)
        result = 31 * result + tenant.hashCode()
        return result
    }

    override fun toString(): String {
        return "Event(eventType=$eventType, eventCategory=$eventCategory, eventName=$eventName, eventVersion=$eventVersion, actionLocation=$actionLocation, tenant=$tenant)"
    }

    public companion object Factory {

        @JvmStatic
        public fun newBuilder(): Builder = Builder()
    }

    /**
     * Starts from the constructor's defaults, so newBuilder().build() equals an event made with no
     * arguments.
     */
    public class Builder {
        private var eventType: String = "Interaction"
        private var eventCategory: String? = null
        private var eventName: String = "remove_price_drop_protection.selected"
        private var eventVersion: String = "1.0.0"
        /**
         * No setter writes actionLocation or tenant, so every built event has a null action
         * location and the default tenant.
         */
        private var actionLocation: String? = null
        private var tenant: String = "EGClickstream"

        public fun setEventType(eventType: String): Builder {
            this.eventType = eventType
            return this
        }

        public fun setEventCategory(eventCategory: String?): Builder {
            this.eventCategory = eventCategory
            return this
        }

        public fun setEventName(eventName: String): Builder {
            this.eventName = eventName
            return this
        }

        public fun setEventVersion(eventVersion: String): Builder {
            this.eventVersion = eventVersion
            return this
        }

        /**
         * Each call creates a new event from the builder's current values, so setters called
         * afterwards leave events already built unchanged.
         */
        public fun build(): ClickstreamEvent = ClickstreamEvent(
            eventType = eventType,
            eventCategory = eventCategory,
            eventName = eventName,
            eventVersion = eventVersion,
            actionLocation = actionLocation,
            tenant = tenant
        )
    }
}
