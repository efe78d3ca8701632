package clickstream7

import clickstreamevent.ClickStreamEventFragment
import pc.m0_2

/**
 * Both parts are required. Parsing hands a missing one to pc.f_2.a by name.
 */
data class CollectionClickstreamAnalytics(
    val event: Event,
    val payload: Payload,
) : m0_2 {

    data class Event(
        val __typename: String,
        val clickStreamEventFragment: ClickStreamEventFragment,
    )

    data class Payload(
        val __typename: String,
        val collectionClickstreamPayload: ModuleLevel,
    )
}
