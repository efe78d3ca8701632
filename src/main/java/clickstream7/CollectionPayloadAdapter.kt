package clickstream7

import pc.c0_2

object CollectionPayloadAdapter: pc.a_2<CollectionClickstreamAnalytics.Payload> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: tc.f_2, customScalarAdapters: c0_2): CollectionClickstreamAnalytics.Payload {
        var __typename: String? = null

        // This pass picks out only __typename.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = pc.b_2.a.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // Rewinds so ModuleLevelAdapter reads the whole object, including fields before
        // __typename.
        reader.rewind()
        val collectionClickstreamPayload = ModuleLevelAdapter.fromJson(reader, customScalarAdapters)

        return CollectionClickstreamAnalytics.Payload(
            __typename = __typename ?: pc.f_2.a(reader, "__typename"),
            collectionClickstreamPayload = collectionClickstreamPayload
        )
    }

    override fun toJson(writer: tc.g_2, customScalarAdapters: c0_2, value: CollectionClickstreamAnalytics.Payload) {
        writer.r1("__typename")
        pc.b_2.a.toJson(writer, customScalarAdapters, value.__typename)

        // The payload's fields go into the same object, not nested under a key.
        ModuleLevelAdapter.toJson(writer, customScalarAdapters, value.collectionClickstreamPayload)
    }


}
