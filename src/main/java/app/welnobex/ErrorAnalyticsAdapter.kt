/*
 * Converts PropertyListingState.Data to and from JSON through one required errorAnalytics key. The
 * value is read and written by ErrorAnalyticsValueAdapter, which is wrapped by the same helper
 * call in both directions.
 */
package app.welnobex

object ErrorAnalyticsAdapter : pc.a_2<PropertyListingState.Data> {

    val selectionNames = listOf("errorAnalytics")

    override fun fromJson(reader: tc.f_2, customScalarAdapters: pc.c0_2): PropertyListingState.Data {
        var _errorAnalytics: PropertyListingState.ErrorAnalytics? = null
        // Reading goes on while selectName returns 0; a repeated errorAnalytics key overwrites the
        // value read earlier.
        while (true) {
            when (reader.selectName(selectionNames)) {
                0 -> _errorAnalytics = pc.b_2.d(ErrorAnalyticsValueAdapter, false, 1, null).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        val errorAnalytics = _errorAnalytics ?: pc.f_2.a(reader, "errorAnalytics")
        return PropertyListingState.Data(errorAnalytics = errorAnalytics)
    }

    override fun toJson(writer: tc.g_2, customScalarAdapters: pc.c0_2, value: PropertyListingState.Data) {
        writer.r1("errorAnalytics")
        pc.b_2.d(ErrorAnalyticsValueAdapter, false, 1, null).toJson(writer, customScalarAdapters, value.errorAnalytics)
    }
}
