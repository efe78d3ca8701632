package trip.graphql

import app.content.TitleSource
import pc.a
import pc.b
import pc.t_2
import pc.z_2

/**
 * Title fields for a trip summary, plus the GraphQL __typename.
 */
object TripSummaryFields {
    val fields: List<z_2> = listOf(
        t_2.a_2("__typename", TitleSource.type.b()).c(),
        t_2.a_2("primary", TitleSource.type).c(),
        t_2.a_2("secondary", TitleSource.type).c(),
        t_2.a_2("supportingMessages", TitleSource.type.b().a()).c()
    )
}
