/*
 * Builds the GraphQL object type "FlightsSeatInformation" once, as a companion value that sets
 * nothing but its name.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType as Schema

class FlightsSeatInformationSchema {

    companion object{

        val definition: Schema =
            Schema.Builder(name = "FlightsSeatInformation")
                .build()

    }
}
