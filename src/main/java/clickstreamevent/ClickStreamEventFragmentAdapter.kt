/*
 * Turns the six fields of a clickstream event fragment from a JSON response into a
 * ClickStreamEventFragment, and writes them back. fromJson matches each name through selectName
 * against RESPONSE_NAMES and picks a branch by the index it gets back. toJson writes all six names
 * in that list's order. Neither method begins or ends the JSON object, so the caller must already
 * have it open, and rewound when reading.
 */
package clickstreamevent

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.missingField

/**
 * Reads and writes the clickStreamEventFragment's fields in the object that holds them (its
 * caller has already opened the object and rewound it).
 */
object ClickStreamEventFragmentAdapter : Adapter<ClickStreamEventFragment> {
    /**
     * The order matters: selectName returns a name's position in this list, and the when branches
     * in fromJson depend on positions 0 to 5 staying as they are.
     */
    val RESPONSE_NAMES: List<String> =
        listOf("actionLocation", "clickstreamTraceId", "eventCategory", "eventName", "eventType", "eventVersion")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClickStreamEventFragment {
        var actionLocation: String? = null
        var clickstreamTraceId: String? = null
        var eventCategory: String? = null
        var eventName: String? = null
        var eventType: String? = null
        var eventVersion: String? = null
        // The loop runs until selectName returns an index outside 0 to 5; the else branch then
        // breaks out. Fields that were never seen stay null.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> actionLocation = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> clickstreamTraceId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> eventCategory = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> eventName = StringAdapter.fromJson(reader, customScalarAdapters)
                4 -> eventType = StringAdapter.fromJson(reader, customScalarAdapters)
                5 -> eventVersion = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The four required fields go through missingField when they were absent, which throws
        // with the field's name. actionLocation and clickstreamTraceId may stay null.
        return ClickStreamEventFragment(
            actionLocation = actionLocation,
            clickstreamTraceId = clickstreamTraceId,
            eventCategory = eventCategory ?: missingField(reader, "eventCategory"),
            eventName = eventName ?: missingField(reader, "eventName"),
            eventType = eventType ?: missingField(reader, "eventType"),
            eventVersion = eventVersion ?: missingField(reader, "eventVersion"),
        )
    }

    /**
     * Every name is always written, even when its value is null. NullableStringAdapter writes a
     * null actionLocation or clickstreamTraceId as JSON null, so fromJson reads the output back to
     * an equal object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClickStreamEventFragment) {
        writer.name("actionLocation")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.actionLocation)
        writer.name("clickstreamTraceId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.clickstreamTraceId)
        writer.name("eventCategory")
        StringAdapter.toJson(writer, customScalarAdapters, value.eventCategory)
        writer.name("eventName")
        StringAdapter.toJson(writer, customScalarAdapters, value.eventName)
        writer.name("eventType")
        StringAdapter.toJson(writer, customScalarAdapters, value.eventType)
        writer.name("eventVersion")
        StringAdapter.toJson(writer, customScalarAdapters, value.eventVersion)
    }
}
