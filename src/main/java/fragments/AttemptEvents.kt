package fragments

import com.apollographql.apollo3.api.Fragment

/**
 * The fragment attemptEvents: the events to report when the user attempts an action on a
 * component (each with its name and the server's payload).
 */
data class AttemptEvents(val attemptEvents: List<AttemptEvent>) : Fragment.Data {

    data class AttemptEvent(val eventName: String, val payload: String?)
}
