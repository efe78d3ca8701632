/*
 * Reads and writes IxtedorBadge and fills the standard-badge part only for a matching type.
 * fromJson collects __typename and requires it. Only when the n_2.c check against
 * EGDSStandardBadge passes does it rewind and read the badge through SortAndFilterBody. toJson
 * writes that part only when it is present.
 */
package app.ixtedor.model

import pc.a_2
import pc.b_2
import pc.c0_2
import pc.n_2
import tc.f_2
import tc.g_2

object IxtedorBadgeAdapter : a_2<IxtedorBadge> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: f_2, customScalarAdapters: c0_2): IxtedorBadge {
        var __typename: String? = null
        var standardBadge: TripViewModel? = null
        // The loop continues while the selected name is __typename, so a repeated key keeps the
        // last value.
        while (reader.selectName(RESPONSE_NAMES) == 0) { // __typename
            __typename = b_2.a.fromJson(reader, customScalarAdapters)
        }
        // Kotlin's check throws IllegalStateException with this message when no __typename was
        // read.
        check(__typename != null) { "__typename was not found" }
        // The badge fragment is only read when the type matches
        if (n_2.c(
                n_2.k("EGDSStandardBadge"),
                customScalarAdapters.c,
                __typename,
                customScalarAdapters.d,
                null
            )
        ) {
            reader.rewind()
            standardBadge = SortAndFilterBody.fromJson(reader, customScalarAdapters)
        }
        return IxtedorBadge(__typename, standardBadge)
    }

    override fun toJson(writer: g_2, customScalarAdapters: c0_2, value: IxtedorBadge) {
        writer.r1("__typename")
        b_2.a.toJson(writer, customScalarAdapters, value.__typename)
        if (value.ixtedorStandardBadge != null) {
            SortAndFilterBody.toJson(writer, customScalarAdapters, value.ixtedorStandardBadge)
        }
    }
}
