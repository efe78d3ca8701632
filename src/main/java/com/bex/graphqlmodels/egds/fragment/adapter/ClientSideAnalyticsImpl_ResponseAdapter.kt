/*
 * Converts the clientSideAnalytics fragment between JSON and ClientSideAnalytics. fromJson picks a
 * branch from the name's index returned by selectName, as the other fragment adapters do. linkName
 * and referrerId are required strings. eventType is optional and goes through EventType2.fromValue
 * when read and through rawValue when written.
 */
package com.bex.graphqlmodels.egds.fragment.adapter

import app.content.EventType2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.missingField
import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics

/**
 * Reads and writes the clientSideAnalytics fragment's fields from a GraphQL response.
 */
object ClientSideAnalyticsImpl_ResponseAdapter {
    object ClientSideAnalytics : Adapter<com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics> {
        /**
         * fromJson's branches 0 to 2 depend on this order.
         */
        val RESPONSE_NAMES: List<String> = listOf("linkName", "referrerId", "eventType")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics {
            var linkName: String? = null
            var referrerId: String? = null
            var eventType: EventType2? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> linkName = reader.nextString()
                    1 -> referrerId = reader.nextString()
                    // A JSON null is consumed with nextNull and leaves eventType null. Any other
                    // value is read as a string and passed to EventType2.fromValue.
                    2 -> eventType =
                        if (reader.peek() == JsonReader.Token.NULL) reader.nextNull()
                        else EventType2.fromValue(reader.nextString()!!)
                    else -> break
                }
            }
            // A missing linkName or referrerId makes missingField throw, while eventType may stay
            // null.
            return com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics(
                linkName = linkName ?: missingField(reader, "linkName"),
                referrerId = referrerId ?: missingField(reader, "referrerId"),
                eventType = eventType,
            )
        }

        /**
         * All three names are always written. A null eventType becomes JSON null, and otherwise
         * its rawValue is written, the string that fromJson hands back to fromValue.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics,
        ) {
            writer.name("linkName").value(value.linkName)
            writer.name("referrerId").value(value.referrerId)
            writer.name("eventType")
            value.eventType?.let { writer.value(it.rawValue) } ?: writer.nullValue()
        }
    }
}
