package app.apollo.adapter

import app.content.ContextInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.writeAny

/**
 * The context input (its device and identity) as an operation's variable. Writes only the fields
 * without enclosing braces, so this adapter is wrapped with obj() when written.
 */
internal object ContextAdapter : Adapter<ContextInput> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContextInput {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContextInput) {
        writer.name("device").writeAny(value.device)
        writer.name("identity").writeAny(value.identity)
    }
}
