/*
 * Declares the GraphQL object type "SylaVel" as a companion value that sets only its name.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType as Schema

class SylaVelSchema {

    companion object {
        val definition: Schema = Schema.Builder(name = "SylaVel").build()
    }
}
