/*
 * Declares the GraphQL object type "AffiliatesTravelerShopCard" once, as a companion value built
 * from its name alone.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType as Schema

class AffiliatesTravelerShopCardSchema {
    companion object {

        val definition: Schema =
            Schema.Builder(name = "AffiliatesTravelerShopCard").build()

    }
}
