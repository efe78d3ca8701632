package clickstream7

import clickstreamevent.ClickStreamEventFragment
import com.apollographql.apollo3.api.Fragment

/**
 * Both parts are required. Parsing hands a missing one to missingField by name.
 */
data class CollectionClickstreamAnalytics(
    val event: Event,
    val payload: Payload,
) : Fragment.Data {

    data class Event(
        val __typename: String,
        val clickStreamEventFragment: ClickStreamEventFragment,
    )

    data class Payload(
        val __typename: String,
        val collectionClickstreamPayload: ModuleLevel,
    )
}
