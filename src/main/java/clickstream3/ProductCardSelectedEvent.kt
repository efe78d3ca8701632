/*
 * Defines a click event whose fields serialize under Gson's snake-case names. A builder takes the
 * three required parts up front, and the request and error list can be set on it afterwards.
 * equals, hashCode and toString all handle the error array by its contents. Two events with
 * different array instances but equal elements therefore compare equal and hash alike.
 */
package clickstream3

import com.eg.clickstream.schema_v5.Event
import com.google.gson.annotations.SerializedName
import java.util.Arrays

class MapProductCardSelected(
    @SerializedName("event")
    private val event: ClickEvent,

    @SerializedName("identifiers")
    private val identifiers: Identifiers,

    @SerializedName("experience")
    private val experience: Experience,

    @SerializedName("request")
    private val request: Request?,

    @SerializedName("error_list")
    private val errorList: Array<ErrorItem>?

) : Event {

    companion object {
        /**
         * Exposed as a static method for Java callers; the builder starts with request and error
         * list set to null.
         */
        @JvmStatic
        fun newBuilder(
            event: ClickEvent,
            identifiers: Identifiers,
            experience: Experience
        ): Builder {
            return Builder(event, identifiers, experience)
        }
    }

    class Builder internal constructor(
        event: ClickEvent,
        identifiers: Identifiers,
        experience: Experience
    ) {
        var event: ClickEvent
        var identifiers: Identifiers
        var experience: Experience
        /**
         * The optional parts stay null unless set, and they are passed unchanged into the event.
         */
        var request: Request? = null
        var errorList: Array<ErrorItem>? = null

        init {
            this.event = event
            this.identifiers = identifiers
            this.experience = experience
        }

        /**
         * Each call makes a new event from the builder's current values, so the builder can be
         * reused; the error array reference is shared, not copied.
         */
        fun build(): MapProductCardSelected {
            return MapProductCardSelected(event, identifiers, experience, request, errorList)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MapProductCardSelected) return false

        val that = other
        if (event != that.event) return false
        if (identifiers != that.identifiers) return false
        if (experience != that.experience) return false
        // Nullable values compared with == count two nulls as equal.
        if (request != that.request) return false
        // The error list is compared by its contents, matching hashCode and toString.
        if (!Arrays.equals(errorList, that.errorList)) return false
        return true
    }

    /**
     * Uses the usual 31-multiplier chain; null optional parts add 0, so with no request and no
     * error list the last two steps only multiply by 31.
     */
    override fun hashCode(): Int {
        var result = event.hashCode()
        result = 31 * result + identifiers.hashCode()
        result = 31 * result + experience.hashCode()
        result = 31 * result + (request?.hashCode() ?: 0)
        result = 31 * result + (errorList?.contentHashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Arrays.toString prints the elements, or "null" for a missing list, instead of the
        // array's identity.
        val errorListText = Arrays.toString(errorList)
        return "MapProductCardSelected(event=$event, identifiers=$identifiers, experience=$experience, request=$request, errorList=$errorListText)"
    }
}
