package clickstream7

import pc.c0_2

object CollectionClickstreamAnalyticsAdapter : pc.a_2<CollectionClickstreamAnalytics> {
    override fun fromJson(reader: tc.f_2, customScalarAdapters: c0_2): CollectionClickstreamAnalytics {
        var event: CollectionClickstreamAnalytics.Event? = null
        var payload: CollectionClickstreamAnalytics.Payload? = null

        // Fields may come in any order. A repeated key overwrites the earlier value, and the loop
        // ends on the first index outside 0..1.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> event = pc.b_2.c(CollectionEventAdapter, true).fromJson(reader, customScalarAdapters)
                1 -> payload = pc.b_2.c(CollectionPayloadAdapter, true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing field goes to pc.f_2.a with its name instead of getting a default.
        return CollectionClickstreamAnalytics(
            event = event ?: pc.f_2.a(reader, "event"),
            payload = payload ?: pc.f_2.a(reader, "payload")
        )
    }

    override fun toJson(writer: tc.g_2, customScalarAdapters: c0_2, value: CollectionClickstreamAnalytics) {
        // Writes event before payload, the same order as RESPONSE_NAMES.
        writer.r1("event")
        pc.b_2.c(CollectionEventAdapter, true).toJson(writer, customScalarAdapters, value.event)
        writer.r1("payload")
        pc.b_2.c(CollectionPayloadAdapter, true).toJson(writer, customScalarAdapters, value.payload)
    }

    /**
     * Indexes must match the when branches in fromJson: 0 is event, 1 is payload.
     */
    val RESPONSE_NAMES: List<String> = listOf("event", "payload")
}
