package app.content

import com.apollographql.apollo3.api.json.JsonWriter

/** One journey of a flight search: from [origin] to [destination] on [departureDate]. */
data class JourneyCriteriaInput(val origin: String, val destination: String, val departureDate: DateInput) {
    /** The journey as a GraphQL input object. */
    fun write(writer: JsonWriter) {
        writer.beginObject()
        writer.name("origin").value(origin)
        writer.name("destination").value(destination)
        writer.name("departureDate").beginObject()
            .name("day").value(departureDate.day).name("month").value(departureDate.month).name("year").value(departureDate.year)
            .endObject()
        writer.endObject()
    }
}
