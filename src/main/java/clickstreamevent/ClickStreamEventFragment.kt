package clickstreamevent

import com.apollographql.apollo3.api.Fragment

/**
 * The fragment clickStreamEventFragment: the clickstream event that the server attaches to a
 * component, to be sent when the user acts on it.
 *
 * fragment clickStreamEventFragment on EGClickstreamEvent { actionLocation clickstreamTraceId eventCategory eventName eventType eventVersion }
 */
data class ClickStreamEventFragment(
    val actionLocation: String?,
    val clickstreamTraceId: String?,
    val eventCategory: String,
    val eventName: String,
    val eventType: String,
    val eventVersion: String,
) : Fragment.Data
