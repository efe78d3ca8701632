/*
 * Builds the GraphQL object type "AfterpayPaymentAttribute" once, as a static companion value that
 * sets only its name.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType as Schema

class AfterpayPaymentAttributeSchema {

    companion object {
        val definition: Schema = Schema
            .Builder(name = "AfterpayPaymentAttribute")
            .build()

    }
}
