package app.apollo.adapter

import app.content.AIAgentPropertySearchCriteriaInput
import app.content.DateInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * The stay that the compare header is priced for, as an operation's variable: check-in and
 * check-out dates (an absent date is left out) and the rooms with their adults. Writes only the
 * fields without enclosing braces, so this adapter is wrapped with obj() when written.
 */
internal object SearchCriteriaAdapter : Adapter<AIAgentPropertySearchCriteriaInput> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AIAgentPropertySearchCriteriaInput {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AIAgentPropertySearchCriteriaInput) {
        writeDate(writer, "checkInDate", value.checkInDate)
        writeDate(writer, "checkOutDate", value.checkOutDate)
        writer.name("stayRateRequestInputs").beginArray()
        value.stayRateRequestInputs.forEach { writer.beginObject().name("adults").value(it.adults).endObject() }
        writer.endArray()
    }

    private fun writeDate(writer: JsonWriter, name: String, date: Optional<DateInput?>) {
        if (date !is Optional.Present) return
        val value = date.value
        writer.name(name)
        if (value == null) writer.nullValue()
        else writer.beginObject().name("day").value(value.day).name("month").value(value.month).name("year").value(value.year).endObject()
    }
}
