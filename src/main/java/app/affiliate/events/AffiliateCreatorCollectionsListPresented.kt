/*
 * Models the affiliate creator collections list impression as a Gson-serializable Event with two
 * parts: an EventInfo under the "event" key and an Experience2 under the "experience" key. Callers
 * pass both parts to newBuilder, and build hands them to the constructor unchanged. Equality, hash
 * and text form are all derived from those two fields.
 */
package app.affiliate.events

import com.eg.clickstream.schema_v5.Event
import com.google.gson.annotations.SerializedName

/**
 *
 * affiliate_creator_collections_list.presented
 * impression event
 *
 */
class AffiliateCreatorCollectionsListPresented(
    @SerializedName("event")
    private var event: EventInfo,
    @SerializedName("experience")
    private var experience: Experience2
) : Event {

    class Builder(
        var event: EventInfo,
        var experience: Experience2,
    ) {
        fun build(): AffiliateCreatorCollectionsListPresented = AffiliateCreatorCollectionsListPresented(
            event,
            experience
        )
    }

    companion object {
        @JvmStatic
        fun newBuilder(event: EventInfo, experience: Experience2): Builder {
            return Builder(event, experience)
        }
    }
    /**
     * Two instances are equal when both parts are equal by their own equals methods. The identity
     * branch has no body, so it falls through to return true.
     */
    override fun equals(other: Any?): Boolean {
        when {
            this === other -> {
            }
            other !is AffiliateCreatorCollectionsListPresented -> {
                return false
            }
            else -> {
                if (event != other.event)
                    return false
                if (experience != other.experience)
                    return false
            }
        }
        return true
    }
    override fun hashCode(): Int {
        // Uses the usual 31-multiplier mix over the same two fields that equals compares, so equal
        // instances hash alike.
        return 31 * event.hashCode() + experience.hashCode()
    }
    override fun toString(): String {
        return "AffiliateCreatorCollectionsListPresented(event=$event, experience=$experience)"
    }
}
