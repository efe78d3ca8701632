package clickstream7

import clickstreamevent.ClickStreamEventFragmentAdapter
import pc.c0_2

object CollectionEventAdapter: pc.a_2<CollectionClickstreamAnalytics.Event> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: tc.f_2, customScalarAdapters: c0_2): CollectionClickstreamAnalytics.Event {
        var __typename: String? = null

        // This pass picks out only __typename.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = pc.b_2.a.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // Rewinds so the fragment adapter reads this object from its start. Without it, the
        // fragment would only see fields after __typename.
        reader.rewind()
        val clickStreamEventFragment = ClickStreamEventFragmentAdapter.fromJson(reader, customScalarAdapters)

        // A missing __typename goes to pc.f_2.a instead of getting a default.
        return CollectionClickstreamAnalytics.Event(
            __typename = __typename ?: pc.f_2.a(reader, "__typename"),
            clickStreamEventFragment = clickStreamEventFragment
        )
    }

    override fun toJson(writer: tc.g_2, customScalarAdapters: c0_2, value: CollectionClickstreamAnalytics.Event) {
        writer.r1("__typename")
        pc.b_2.a.toJson(writer, customScalarAdapters, value.__typename)

        // Fragment fields go into the same object right after __typename, not nested under a key.
        ClickStreamEventFragmentAdapter.toJson(writer, customScalarAdapters, value.clickStreamEventFragment)
    }

}
