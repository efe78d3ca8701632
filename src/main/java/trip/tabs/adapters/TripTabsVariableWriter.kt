/*
 * Writes the query's variables as named JSON fields. tripId and context are always written, and
 * selectedTabId is written only when it holds a value.
 */
package trip.tabs.adapters

import graphql.adapter.ContextInputAdapter
import pc.b_2
import pc.c0_2
import tc.g_2
import trip.query.TripOverviewQueryData

object TripTabsVariableWriter {

    fun writeVariables(writer: g_2, value: TripOverviewQueryData, customScalarAdapters: c0_2, withDefaultValues: Boolean) {
        writer.r1("tripId")
        b_2.a.toJson(writer, customScalarAdapters, value.tripId)

        writer.r1("context")
        b_2.c(ContextInputAdapter, false).toJson(writer, customScalarAdapters, value.context)

        // The optional tab id is only written when a value is present.
        if (value.selectedTabId is pc.w0_2.c_2) {
            writer.r1("selectedTabId")
            b_2.e(b_2.i).toJson(writer, customScalarAdapters, value.selectedTabId)
        }
    }
}
