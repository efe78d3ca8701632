/*
 * Both adapters read a JSON object key by key with selectName and write it back with toJson. The
 * fragment adapter reads title and description as nullable strings. It hands the links array to
 * the AlertLink adapter, wrapped as obj().list().nullable(), so each link object is opened and
 * closed around AlertLink.fromJson.
 */
package com.norbevia.android.api.graphql.fragment.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the EmergencyAlertFields fragment's fields from a GraphQL response.
 */
object EmergencyAlertFieldsImpl_ResponseAdapter {
    object EmergencyAlertFields : Adapter<com.norbevia.android.api.graphql.fragment.EmergencyAlertFields> {
        /**
         * The position of each name is the index matched in fromJson: title 0, description 1,
         * links 2; reordering this list without the when branches swaps fields.
         */
        val RESPONSE_NAMES: List<String> = listOf("title", "description", "links")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): com.norbevia.android.api.graphql.fragment.EmergencyAlertFields {
            var title: String? = null
            var description: String? = null
            var links: List<com.norbevia.android.api.graphql.fragment.EmergencyAlertFields.AlertLink>? = null
            // The loop ends as soon as selectName answers anything but 0, 1 or 2.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // A JSON null links gives null, and [] gives an empty list.
                    2 -> links = AlertLink.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Keys absent from the object leave their field null.
            return com.norbevia.android.api.graphql.fragment.EmergencyAlertFields(
                title = title,
                description = description,
                links = links,
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.norbevia.android.api.graphql.fragment.EmergencyAlertFields,
        ) {
            // Every key is written even when its value is null, so the output always has title,
            // description and links.
            writer.name("title")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
            writer.name("description")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
            writer.name("links")
            AlertLink.obj().list().nullable().toJson(writer, customScalarAdapters, value.links)
        }
    }

    object AlertLink : Adapter<com.norbevia.android.api.graphql.fragment.EmergencyAlertFields.AlertLink> {
        /**
         * text is index 0 and href is index 1 in fromJson's when.
         */
        val RESPONSE_NAMES: List<String> = listOf("text", "href")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): com.norbevia.android.api.graphql.fragment.EmergencyAlertFields.AlertLink {
            var text: String? = null
            var href: String? = null
            // Ends on any answer but 0 or 1 from selectName, like the fragment's loop.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> href = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // An object with neither key gives a link whose text and href are both null.
            return com.norbevia.android.api.graphql.fragment.EmergencyAlertFields.AlertLink(text = text, href = href)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.norbevia.android.api.graphql.fragment.EmergencyAlertFields.AlertLink,
        ) {
            writer.name("text")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)
            writer.name("href")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.href)
        }
    }
}
