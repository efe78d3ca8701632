package app.content

import com.apollographql.apollo3.api.UnionType as Union

/**
 * Declares the GraphQL union "TripDetailsUIVipAccessCTA" with two members, the VipAccessCta and
 * VipAccessAction definitions, listed in that order.
 */
class TripDetailsVipAccessCtaSchema {

    companion object {

        val definition: Union = Union(
            name = "TripDetailsUIVipAccessCTA",
            VipAccessCta.definition,
            VipAccessAction.definition
        )

    }

}
