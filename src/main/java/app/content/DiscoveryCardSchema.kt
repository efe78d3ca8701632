/*
 * Declares the GraphQL union "DiscoveryCard", whose possible members are the five definitions
 * passed after the name, in header, body, footer, media and action order.
 */
package app.content

import com.apollographql.apollo3.api.UnionType as Union

class DiscoveryCardSchema {
    companion object {

        val definition: Union = Union(
            name = "DiscoveryCard",
            DiscoveryCardHeader.definition,
            DiscoveryCardBody.definition,
            DiscoveryCardFooter.definition,
            DiscoveryCardMedia.definition,
            DiscoveryCardAction.definition
        )
    }
}
