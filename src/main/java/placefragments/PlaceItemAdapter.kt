/*
 * Converts an expert tip between Apollo JSON and DestinationExpertTipsData.Tip. fromJson matches
 * each field name to its index in RESPONSE_NAMES, and toJson writes text then author. Neither
 * method begins or ends the surrounding JSON object.
 */
package placefragments

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.missingField
import queries.DestinationExpertTipsData

/**
 * Reads and writes an expert tip's fields (its text and, when given, its expert) in the tip's own
 * object, beside its __typename.
 */
object PlaceItemAdapter : Adapter<DestinationExpertTipsData.Tip> {
    /**
     * The order is the contract with fromJson: selectName returns the matched name's index, so 0
     * is text and 1 is author.
     */
    val RESPONSE_NAMES: List<String> = listOf("text", "author")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DestinationExpertTipsData.Tip {
        var text: String? = null
        var author: String? = null
        // The loop runs until selectName matches no further name.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> text = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> author = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A tip without text fails through missingField; author stays null when it is absent.
        return DestinationExpertTipsData.Tip(text = text ?: missingField(reader, "text"), author = author)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DestinationExpertTipsData.Tip) {
        writer.name("text")
        StringAdapter.toJson(writer, customScalarAdapters, value.text)
        writer.name("author")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.author)
    }
}
