package clickstream7

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads every field of the payload object (but __typename, which the Payload holds) into a
 * ModuleLevel, and writes them back into the same object.
 */
object ModuleLevelAdapter : Adapter<ModuleLevel> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ModuleLevel {
        val fields = LinkedHashMap<String, Any?>()
        while (reader.hasNext()) {
            val name = reader.nextName()
            if (name == "__typename") {
                reader.skipValue()
            } else {
                fields[name] = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
            }
        }
        return ModuleLevel(fields)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ModuleLevel) {
        value.fields.forEach { (name, fieldValue) ->
            writer.name(name)
            NullableAnyAdapter.toJson(writer, customScalarAdapters, fieldValue)
        }
    }
}
