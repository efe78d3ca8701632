/*
 * Converts the query's top-level data object to and from JSON. Its single field "quabeDor" goes
 * through TabItemAdapter, wrapped by b_2.c with true, when reading and when writing.
 */
package trip.tabs.adapters

import pc.a_2
import pc.b_2
import pc.c0_2
import tc.f_2
import tc.g_2
import trip.query.TripOverviewQueryData

object QuabeDorAdapter : a_2<TripOverviewQueryData.TripOverviewData> {

    override fun fromJson(reader: f_2, customScalarAdapters: c0_2): TripOverviewQueryData.TripOverviewData {
        var quabeDor: TripOverviewQueryData.TripOverviewTab? = null
        // Reads fields until selectName returns anything other than 0, which is the index of
        // "quabeDor" in RESPONSE_NAMES.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> quabeDor = b_2.c(TabItemAdapter, true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return TripOverviewQueryData.TripOverviewData(
            quabeDor = quabeDor ?: pc.f_2.a(reader, "quabeDor")
        )
    }

    override fun toJson(writer: g_2, customScalarAdapters: c0_2, value: TripOverviewQueryData.TripOverviewData) {
        writer.r1("quabeDor")
        b_2.c(TabItemAdapter, true).toJson(writer, customScalarAdapters, value.quabeDor)
    }

    val RESPONSE_NAMES = listOf("quabeDor")
}
