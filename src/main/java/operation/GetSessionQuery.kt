/*
 * Describes the GetSession GraphQL query for Apollo: its document, its three required variables,
 * and a private adapter that builds SessionData from the untyped session map. The request selects
 * checkoutSessionId, sessionToken, tripId and valid, and the adapter reads and writes exactly
 * those keys.
 */
package operation

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import model.SessionData

/**
 * A checkout session by its id ([sessionId]) and line of business; with [validate], the server also
 * checks that the session can still book. It answers the session's token and trip, or none for an
 * unknown session.
 */
data class GetSessionQuery(
    val sessionId: String,
    val validate: Boolean,
    val lineOfBusiness: String,
) : Query<GetSessionQuery.Data> {

    data class Data(val session: SessionData?) : Query.Data

    override fun document(): String =
        "query GetSession(\$sessionId: String!, \$validate: Boolean!, \$lineOfBusiness: LineOfBusiness!) { session(sessionId: \$sessionId, validate: \$validate, lineOfBusiness: \$lineOfBusiness) { checkoutSessionId sessionToken tripId valid } }"

    override fun name(): String = "GetSession"

    override fun id(): String = "GetSession"

    override fun adapter(): Adapter<Data> = DataAdapter

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("sessionId").value(sessionId)
        writer.name("validate").value(validate)
        // The document types lineOfBusiness as the LineOfBusiness enum. JSON carries an enum as
        // its name, so this string must be one of those names for the server to accept it.
        writer.name("lineOfBusiness").value(lineOfBusiness)
    }

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    private object DataAdapter : Adapter<Data> {
        @Suppress("UNCHECKED_CAST")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            // A null or absent session gives Data(null), which is the unknown-session case.
            val session = (AnyAdapter.fromJson(reader, customScalarAdapters) as Map<String, Any?>)["session"] as Map<String, Any?>?
            return Data(session?.let {
                // checkoutSessionId must be present and a String, or this throws. The token and
                // trip id may be null, and a null or missing valid becomes false; for example
                // {"checkoutSessionId":"s1"} reads as a session with no token that is not valid.
                SessionData(it.getValue("checkoutSessionId") as String, it["sessionToken"] as String?, it["tripId"] as String?, it["valid"] as Boolean? ?: false)
            })
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            AnyAdapter.toJson(writer, customScalarAdapters, mapOf("session" to value.session?.let {
                mapOf("checkoutSessionId" to it.checkoutSessionId, "sessionToken" to it.sessionToken, "tripId" to it.tripId, "valid" to it.valid)
            }))
        }
    }
}
