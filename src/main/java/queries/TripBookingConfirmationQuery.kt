package queries

import app.content.ContextInput2
import app.graphql.MapQuery
import app.graphql.ResponseMaps.objOrNull
import app.graphql.ResponseMaps.string
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * The confirmation sheet of a booked trip (or of one item of it, when [tripItemId] is given): the
 * sheet's primary button. A trip with nothing to confirm answers with no sheet. The context goes out
 * as the shared UI's other operations send it (an empty object).
 */
data class TripBookingConfirmationQuery(
    val context: ContextInput2,
    val tripId: String,
    val tripItemId: Optional<String> = Optional.Absent,
) : MapQuery<TripBookingConfirmationQuery.Data>(OPERATION_NAME, DOCUMENT) {

    data class Data(val sheet: Sheet?) : Query.Data

    data class Sheet(val button: Button?)

    data class Button(val primary: String)

    override fun variables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("context").beginObject().endObject()
        writer.name("tripId").value(tripId)
        if (tripItemId is Optional.Present) writer.name("tripItemId").value(tripItemId.value)
    }

    override fun data(map: Map<String, Any?>): Data = Data(
        map.objOrNull("tripBookingConfirmationSheet")?.let { sheet ->
            Sheet(sheet.objOrNull("button")?.let { Button(it.string("primary")) })
        },
    )

    companion object {
        const val OPERATION_NAME = "TripBookingConfirmation"
        const val DOCUMENT = "query TripBookingConfirmation(\$context: ContextInput!, \$tripId: String!, \$tripItemId: String) " +
            "{ tripBookingConfirmationSheet(context: \$context, tripId: \$tripId, tripItemId: \$tripItemId) { button { primary } } }"
    }
}
