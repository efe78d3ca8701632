/*
 * Converts AnalyticsContainer.Analytics to and from JSON. Reading takes the typename first, then
 * rewinds so AnalyticsFragmentAdapter parses the same object. Writing emits the typename followed
 * by the fragment's fields.
 */
package analytics

import java.io.IOException
import mg.AnalyticsFragment
import mg.AnalyticsFragmentAdapter

object FullAnalyticsAdapter : pc.a_2<AnalyticsContainer.Analytics> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    @Throws(IOException::class)
    override fun fromJson(reader: tc.f_2, customScalarAdapters: pc.c0_2): AnalyticsContainer.Analytics {
        var __typename: String? = null
        // selectName returns 0 only for __typename, so the loop stops at the first other name, and
        // a repeated __typename keeps the last value.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            __typename = pc.b_2.a.fromJson(reader, customScalarAdapters)
        }
        // The fragment is read from the same object, so start over after the typename.
        reader.rewind()
        val analyticsFragment: AnalyticsFragment = AnalyticsFragmentAdapter.fromJson(reader, customScalarAdapters)
        return AnalyticsContainer.Analytics(
            __typename ?: pc.f_2.a(reader, "__typename"),
            analyticsFragment
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: tc.g_2, customScalarAdapters: pc.c0_2, value: AnalyticsContainer.Analytics) {
        writer.r1("__typename")
        pc.b_2.a.toJson(writer, customScalarAdapters, value.__typename)
        AnalyticsFragmentAdapter.toJson(writer, customScalarAdapters, value.analyticsFragment)
    }
}
