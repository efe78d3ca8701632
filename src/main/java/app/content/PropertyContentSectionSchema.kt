/*
 * Declares the GraphQL object type "PropertyContentSection" as a shared companion value with only
 * its name set.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType as Schema

class PropertyContentSectionSchema {

    companion object {

        val definition: Schema = Schema.Builder(name = "PropertyContentSection").build()

    }
}
