/*
 * Builds the "AttachBookedCTA" object type, passing a one-element list that holds
 * AttachBookedCtaContent.definition to withFields before build().
 */
package app.content

import com.apollographql.apollo3.api.ObjectType as Schema

class AttachBookedCtaSchema {
    companion object {
        val definition: Schema = Schema.Builder(name = "AttachBookedCTA")
            .withFields(listOf(AttachBookedCtaContent.definition))
            .build()
    }
}
