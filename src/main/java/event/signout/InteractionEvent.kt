/*
 * Holds a Gson-serialized sign-out selection interaction event whose snake_case fields all have
 * defaults, with a shortened toString.
 */
package event.signout

import com.google.gson.annotations.SerializedName

data class InteractionEvent(
    @SerializedName("event_type")
    val eventType: String = "Interaction",
    @SerializedName("event_name")
    val eventName: String = "user_account_sign_out.selected",
    @SerializedName("event_version")
    val eventVersion: String = "1.0.0"
) {
    override fun toString(): String =
        "Event(eventType=$eventType, eventName=$eventName, eventVersion=$eventVersion)"

    companion object
}
