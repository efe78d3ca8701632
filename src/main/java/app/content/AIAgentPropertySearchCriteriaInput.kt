package app.content

import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import inputs.RoomInput

/**
 * The stay that the agent's property comparison prices: check-in and check-out dates (absent when
 * not known) and the rooms with their adults.
 */
data class AIAgentPropertySearchCriteriaInput(
    val checkInDate: Optional<DateInput?> = Optional.Absent,
    val checkOutDate: Optional<DateInput?> = Optional.Absent,
    val stayRateRequestInputs: List<RoomInput>,
) {
    /** Writes this input as a GraphQL variable object; an absent date is left out. */
    fun write(writer: JsonWriter) {
        writer.beginObject()
        writeDate(writer, "checkInDate", checkInDate)
        writeDate(writer, "checkOutDate", checkOutDate)
        writer.name("stayRateRequestInputs").beginArray()
        stayRateRequestInputs.forEach { writer.beginObject().name("adults").value(it.adults).endObject() }
        writer.endArray()
        writer.endObject()
    }

    private fun writeDate(writer: JsonWriter, name: String, date: Optional<DateInput?>) {
        if (date !is Optional.Present) return
        val value = date.value
        writer.name(name)
        if (value == null) writer.nullValue()
        else writer.beginObject().name("day").value(value.day).name("month").value(value.month).name("year").value(value.year).endObject()
    }
}
