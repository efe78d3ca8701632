/*
 * Converts IxtedorDomainInfo to and from JSON using Apollo's StringAdapter for both fields.
 * fromJson accepts name and refId in any order and rejects input that lacks either one. toJson
 * always writes name first, then refId.
 */
package app.ixtedor.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.missingField

object IxtedorDomainInfoAdapter : Adapter<IxtedorDomainInfo> {
    val RESPONSE_NAMES = listOf("name", "refId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): IxtedorDomainInfo {
        var name: String? = null
        var refId: String? = null

        while (true) {
            // Indexes 0 and 1 follow the order of RESPONSE_NAMES, so reordering that list would
            // swap the two fields. A repeated key overwrites the earlier value.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> refId = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // missingField must not return, since the non-null constructor arguments below depend on it.
        if (name == null) missingField(reader, "name")
        if (refId == null) missingField(reader, "refId")

        return IxtedorDomainInfo(
            name = name,
            refId = refId
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: IxtedorDomainInfo
    ) {
        // Both fields are non-null in the model, so no null check is needed before writing them.
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)

        writer.name("refId")
        StringAdapter.toJson(writer, customScalarAdapters, value.refId)
    }
}
