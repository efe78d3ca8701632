/*
 * Declares the GraphQL object type "TripsActionListItem" as a companion value built only from its
 * name.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType as Schema

class TripsActionListItemSchema {
    companion object {
        val definition: Schema = Schema.Builder(name = "TripsActionListItem").build()
    }
}
