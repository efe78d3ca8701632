/*
 * Converts one trip overview tab. fromJson reads __typename first, then rewinds and lets
 * TripOverviewTabsFragmentAdapter read the tab's fields from the same JSON object. toJson writes
 * __typename and then lets the fragment adapter add its fields to that same object.
 */
package trip.tabs.adapters

import pc.a_2
import pc.b_2
import pc.c0_2
import tc.f_2
import tc.g_2
import trip.fragment.TripOverviewTabsFragmentAdapter
import trip.query.TripOverviewQueryData

object TabItemAdapter : a_2<TripOverviewQueryData.TripOverviewTab> {

    override fun fromJson(reader: f_2, customScalarAdapters: c0_2): TripOverviewQueryData.TripOverviewTab {
        var typename: String? = null
        while (true) {
            // Index 0 is "__typename", and any other result ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = b_2.a.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment fields are read again from the start of the same object.
        reader.rewind()
        // This call depends on the rewind above. Without it, the fragment adapter would start
        // reading after the fields the loop already consumed.
        val tab = TripOverviewTabsFragmentAdapter.fromJson(reader, customScalarAdapters)
        return TripOverviewQueryData.TripOverviewTab(
            typename = typename ?: pc.f_2.a(reader, "__typename"),
            tab = tab
        )
    }

    override fun toJson(writer: g_2, customScalarAdapters: c0_2, value: TripOverviewQueryData.TripOverviewTab) {
        writer.r1("__typename")
        b_2.a.toJson(writer, customScalarAdapters, value.typename)
        TripOverviewTabsFragmentAdapter.toJson(writer, customScalarAdapters, value.tab)
    }

    val RESPONSE_NAMES = listOf("__typename")
}
