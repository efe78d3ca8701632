/*
 * A hand-built Apollo query for the currency list of one country. Apollo sends document() with the
 * country written by serializeVariables, then parses the response's data object through
 * ResponseAdapter. The adapter walks catalog, then entries, then each entry, building
 * CurrencyResponse, CurrencyRecord and CurrencyEntry; its toJson writes the same shape back.
 */
package com.norbevia.android.api.currency

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.missingField
import com.apollographql.apollo3.api.obj

/**
 * The currencies that prices can be shown in, for the POS country: its own currency first, then the
 * others. The settings screens show the selected one by name.
 */
data class CurrencyCatalog(val country: String) : Query<CurrencyCatalog.CurrencyResponse> {

    /**
     * catalog is null both when the server sends null and when the data object has no catalog key.
     */
    data class CurrencyResponse(val catalog: CurrencyRecord?) : Query.Data

    data class CurrencyRecord(val entries: List<CurrencyEntry>)

    /**
     * value is the ISO code (USD), name the currency's name, symbol its sign ($).
     */
    data class CurrencyEntry(val value: String, val name: String, val symbol: String)

    /**
     * The selection names the keys ResponseAdapter looks for; a field dropped from it makes
     * readEntry throw, while an added one is skipped.
     */
    override fun document(): String =
        "query CurrencyCatalog(\$country: String!) { catalog(country: \$country) { entries { value name symbol } } }"

    override fun name(): String = "CurrencyCatalog"

    override fun id(): String = "CurrencyCatalog"

    /**
     * obj() opens and closes the data object around ResponseAdapter, which is why fromJson starts
     * at hasNext without calling beginObject.
     */
    override fun adapter(): Adapter<CurrencyResponse> = ResponseAdapter.obj()

    /**
     * country is the only variable and fills $country in the document.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("country").value(country)
    }

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    private object ResponseAdapter : Adapter<CurrencyResponse> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrencyResponse {
            var catalog: CurrencyRecord? = null
            while (reader.hasNext()) {
                // A JSON null catalog is consumed with nextNull so the reader moves past it; other
                // keys are skipped.
                when (reader.nextName()) {
                    "catalog" -> catalog = if (reader.peek() == JsonReader.Token.NULL) reader.nextNull().let { null } else readRecord(reader)
                    else -> reader.skipValue()
                }
            }
            return CurrencyResponse(catalog)
        }

        // A record without an entries key gives an empty list; if the key repeats, the later
        // entries are appended to the earlier ones.
        private fun readRecord(reader: JsonReader): CurrencyRecord {
            val entries = ArrayList<CurrencyEntry>()
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "entries" -> {
                        reader.beginArray()
                        while (reader.hasNext()) {
                            entries.add(readEntry(reader))
                        }
                        reader.endArray()
                    }
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
            return CurrencyRecord(entries)
        }

        // If a key repeats, its last value wins; a missing value, name or symbol makes
        // missingField throw, so one bad entry fails the whole response.
        private fun readEntry(reader: JsonReader): CurrencyEntry {
            var value: String? = null
            var name: String? = null
            var symbol: String? = null
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "value" -> value = reader.nextString()
                    "name" -> name = reader.nextString()
                    "symbol" -> symbol = reader.nextString()
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
            return CurrencyEntry(value ?: missingField(reader, "value"), name ?: missingField(reader, "name"),
                symbol ?: missingField(reader, "symbol"))
        }

        // Mirrors fromJson: writes catalog as null, or as an object whose entries keep list order,
        // each with value, name and symbol.
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CurrencyResponse) {
            writer.name("catalog")
            val catalog = value.catalog
            if (catalog == null) {
                writer.nullValue()
                return
            }
            writer.beginObject().name("entries").beginArray()
            for (entry in catalog.entries) {
                writer.beginObject().name("value").value(entry.value).name("name").value(entry.name)
                    .name("symbol").value(entry.symbol).endObject()
            }
            writer.endArray().endObject()
        }
    }
}
