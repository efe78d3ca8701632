/*
 * Converts one entry of a card's analytics list between JSON and
 * IxtedorMessagingCard.EgClickstreamAnalyticsDatum. fromJson collects __typename, rewinds, and
 * lets ClickStreamPayloadAdapter read the payload from the same object. toJson handles __typename
 * and then gives the payload to that adapter, so both parts share one object.
 */
package app.ixtedor.model

import clickstream.ClickStreamPayloadAdapter
import pc.a_2
import pc.b_2
import pc.c0_2
import tc.f_2
import tc.g_2

object EgClickstreamAnalyticsDatumAdapter : a_2<IxtedorMessagingCard.EgClickstreamAnalyticsDatum> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: f_2, customScalarAdapters: c0_2): IxtedorMessagingCard.EgClickstreamAnalyticsDatum {
        var __typename: String? = null
        // RESPONSE_NAMES holds only __typename, so any index other than 0 stops the scan before
        // the rewind.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = b_2.a.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // The analytics fragment is read again from the start of the same object
        reader.rewind()
        val ixtedorClickstreamAnalyticsData = ClickStreamPayloadAdapter.fromJson(reader, customScalarAdapters)

        if (__typename == null) pc.f_2.a(reader, "__typename")
        return IxtedorMessagingCard.EgClickstreamAnalyticsDatum(
            __typename = __typename,
            ixtedorClickstreamAnalyticsData = ixtedorClickstreamAnalyticsData
        )
    }

    override fun toJson(
        writer: g_2,
        customScalarAdapters: c0_2,
        value: IxtedorMessagingCard.EgClickstreamAnalyticsDatum
    ) {
        writer.r1("__typename")
        b_2.a.toJson(writer, customScalarAdapters, value.__typename)
        // The payload is written with no field name of its own before it, so its fields sit next
        // to __typename.
        ClickStreamPayloadAdapter.toJson(writer, customScalarAdapters, value.ixtedorClickstreamAnalyticsData)
    }
}
