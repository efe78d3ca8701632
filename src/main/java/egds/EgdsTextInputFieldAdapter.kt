/*
 * Converts the text input fragment to and from JSON. fromJson picks its two fields out of the
 * reader by name, and toJson writes them back as name and value pairs inside an object that the
 * caller opens.
 */
package egds

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/** Reads the text input fragment's fields from the object it is spread into (no braces of its own). */
object EgdsTextInputFieldAdapter : Adapter<EgdsTextInputField> {
    /**
     * fromJson matches on these indexes: 0 is label and 1 is placeholder, so reordering the list
     * means reordering its branches.
     */
    val RESPONSE_NAMES: List<String> = listOf("label", "placeholder")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EgdsTextInputField {
        var label: String? = null
        var placeholder: String? = null
        // Runs until selectName gives no index from the list; a field the answer lacks stays null.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> label = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> placeholder = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return EgdsTextInputField(label, placeholder)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EgdsTextInputField) {
        writer.name("label")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.label)
        writer.name("placeholder")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.placeholder)
    }
}
