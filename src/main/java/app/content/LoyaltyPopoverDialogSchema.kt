/*
 * Declares the GraphQL object type "LoyaltyPopoverDialog" as one shared companion value, built
 * from its name with nothing added.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType as Schema

class LoyaltyPopoverDialogSchema {
    companion object {
        val definition: Schema = Schema
            .Builder(name = "LoyaltyPopoverDialog")
            .build()

    }
}
