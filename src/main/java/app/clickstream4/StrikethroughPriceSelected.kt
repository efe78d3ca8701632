/*
 * Assembles a strikethrough-price-selected clickstream event from a header, an experience and
 * optional rooms, and implements the schema's Event type. Callers start with create, which
 * requires the header and experience, can call setRooms, and then call build.
 */
package app.clickstream4

import com.eg.clickstream.schema_v5.Event
import com.google.gson.annotations.SerializedName

data class StrikethroughPriceSelected(
    @SerializedName("event") private var event: EventHeader,
    @SerializedName("experience") private var experience: Experience2,
    @SerializedName("rooms") private var rooms: Array<RoomsItem>?,
) : Event {
    companion object {
        @JvmStatic
        fun create(event: EventHeader, experience: Experience2): Builder {
            return Builder(event, experience)
        }
    }

    class Builder(
        var event: EventHeader,
        var experience: Experience2,
    ) {
        private var rooms: Array<RoomsItem>? = null

        /**
         * Passing null, or never calling this, leaves rooms null in the built event.
         */
        fun setRooms(rooms: Array<RoomsItem>?) = apply { this.rooms = rooms }

        fun build(): StrikethroughPriceSelected {
            return StrikethroughPriceSelected(event = event, experience = experience, rooms = rooms)
        }
    }

    override fun toString(): String {
        return "StrikethroughPriceSelected(event=$event, experience=$experience, rooms=${rooms?.contentToString()})"
    }
}
