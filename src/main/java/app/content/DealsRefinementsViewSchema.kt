/*
 * Declares the "DealsRefinementsView" object type as a companion value, so callers read it without
 * creating an instance.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType as Schema

class DealsRefinementsViewSchema {

    companion object {
        val definition: Schema = Schema.Builder(name = "DealsRefinementsView").build()
    }
}
