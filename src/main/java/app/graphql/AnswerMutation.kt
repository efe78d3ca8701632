package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * An Apollo 3 mutation named [operationName] with its [document] text, whose answer's data object is
 * read as maps (see AnswerMaps) into its data by [data]. Its answer is only read, never written back.
 */
abstract class AnswerMutation<D : Mutation.Data>(
    private val operationName: String,
    private val document: String,
) : Mutation<D> {

    /** Writes the mutation's variables (inside the variables object). */
    protected abstract fun variables(writer: JsonWriter)

    /** The mutation's data from the answer's data object. */
    protected abstract fun data(map: Map<String, Any?>): D

    override fun document(): String = document

    override fun name(): String = operationName

    override fun id(): String = operationName

    override fun adapter(): Adapter<D> = object : Adapter<D> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): D =
            data(readAnswer(reader, customScalarAdapters))

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: D) {
            throw UnsupportedOperationException("$operationName is only read")
        }
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) = variables(writer)

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()
}
