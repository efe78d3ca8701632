/*
 * Wraps one ClickstreamEvent and one Experience2 as the event and experience parts of an Event,
 * written by Gson under those two keys. Equality and hashing delegate to the two parts, so two
 * instances match exactly when their events and experiences match by value. The builder takes both
 * parts up front, so a built instance never lacks either.
 */
package clickstream.events

import com.eg.clickstream.schema_v5.Event
import com.google.gson.annotations.SerializedName

public class RemoveCalvaZaSelected(
    @SerializedName("event")
    private var event: ClickstreamEvent,

    @SerializedName("experience")
    private var experience: Experience2
) : Event {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemoveCalvaZaSelected) return false
        if (event != other.event) return false
        if (experience != other.experience) return false
        return true
    }

    override fun hashCode(): Int {
        var result = event.hashCode()
        result = 31 * result + experience.hashCode()
        return result
    }

    override fun toString(): String {
        return "RemoveCalvaZaSelected(event=$event, experience=$experience)"
    }

    public companion object Factory {

        @JvmStatic
        public fun newBuilder(event: ClickstreamEvent, experience: Experience2): Builder =
            Builder(event = event, experience = experience)
    }

    public class Builder(
        private var event: ClickstreamEvent,
        private var experience: Experience2
    ) {
        public fun build(): RemoveCalvaZaSelected = RemoveCalvaZaSelected(
            event = event,
            experience = experience
        )
    }
}
