/*
 * Holds the header fields of a clickstream event, each written by Gson under a snake_case key. The
 * defaults describe the affiliate creator collections list impression at version 1.0.0. The
 * no-argument Builder from newBuilder starts from the same defaults, so calling build without
 * changes gives an instance equal to EventInfo(), and callers set only what differs. equals,
 * hashCode and toString all read the four fields, so a new field must be added to each of them.
 */
package app.affiliate.events

import com.google.gson.annotations.SerializedName

class EventInfo(
    @SerializedName("event_type")
    private val eventType: String = "Impression",
    @SerializedName("event_name")
    private val eventName: String = "affiliate_creator_collections_list.presented",
    @SerializedName("event_version")
    private val eventVersion: String = "1.0.0",
    @SerializedName("tenant")
    private val tenant: String = "EGClickstream",

    ){
    /**
     * Only the event name is exposed. The other three fields are private and show up only through
     * serialization, equality and toString.
     */
    fun getEventName(): String {
        return eventName
    }
    class Builder {
        var eventType: String = "Impression"
        var eventName: String = "affiliate_creator_collections_list.presented"
        var eventVersion: String = "1.0.0"
        var tenant: String = "EGClickstream"
        fun build(): EventInfo = EventInfo(
            eventType = eventType,
            eventName = eventName,
            eventVersion = eventVersion,
            tenant = tenant,
        )
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder {
            return Builder()
        }
    }

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> {
            }
            other !is EventInfo -> {
                return false
            }
            else -> {
                if (eventType != other.eventType)
                    return false
                if (eventName != other.eventName)
                    return false
                if (eventVersion != other.eventVersion)
                    return false
                if (tenant != other.tenant)
                    return false
            }
        }

        return true
    }


    /**
     * Accumulates over the four fields in declaration order, multiplying by 31 at each step. For
     * example, with two fields a and b the result is 31 * a.hashCode() + b.hashCode(). It reads
     * the same fields as equals, so equal instances hash alike.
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
}
