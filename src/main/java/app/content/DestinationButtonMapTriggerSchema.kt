/*
 * Holds the GraphQL object type "DestinationButtonMapTrigger", built from its name with nothing
 * else added.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType as Schema

class DestinationButtonMapTriggerSchema {

    companion object {

        val definition: Schema = Schema.Builder(name = "DestinationButtonMapTrigger").build()

    }

}
