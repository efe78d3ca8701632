package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * An Apollo mutation whose adapter reads the answer's data object as maps ([ResponseMaps]) and
 * builds the operation's data from them with [data], as [MapQuery] does for a query; the data is
 * only read, never written back. The variables are written by [variables].
 */
abstract class MapMutation<D : Mutation.Data>(
    private val operationName: String,
    private val document: String,
) : Mutation<D> {

    /** The operation's data from its answer's data object. */
    abstract fun data(map: Map<String, Any?>): D

    /** Writes the operation's variables (none unless overridden). */
    open fun variables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) = Unit

    final override fun document(): String = document

    final override fun name(): String = operationName

    final override fun id(): String = operationName

    final override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
        variables(writer, customScalarAdapters)

    final override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    final override fun adapter(): Adapter<D> = object : Adapter<D> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): D =
            data(ResponseMaps.read(reader, customScalarAdapters))

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: D) {
            throw UnsupportedOperationException("$operationName is only read")
        }
    }
}
