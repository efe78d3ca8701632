/*
 * Lists what an IxtedorBasicErrorTemplate result reads: message, error type and fallback type,
 * plus analytics and clickstream data routed to the analytics and clickstream packages.
 * ModuleResultSelections reads it under its error field, and both private lists must precede
 * selections.
 */
package ixtedor.selections

import analytics.ClientSideAnalyticsSelections
import clickstream.ClickstreamAnalyticsSelections
import notificationmodel.ClickstreamAnalyticsDataType
import notificationmodel.ClientSideAnalyticsType
import notificationmodel.ErrorFallbackType
import notificationmodel.ErrorType
import app.content.TitleSource
import pc.t_2
import pc.u_2
import pc.v_2
import pc.z_2

object ClientAnalyticsSelections {
    private val analyticsSelections = listOf(
        t_2.a_2("__typename", v_2.b(TitleSource.type)).c(),
        u_2.a_2("ClientSideAnalytics", listOf("ClientSideAnalytics"))
            .c(ClientSideAnalyticsSelections.selections)
            .a()
    )

    private val clickstreamSelections = listOf(
        t_2.a_2("__typename", v_2.b(TitleSource.type)).c(),
        u_2.a_2("IxtedorClickstreamAnalyticsData", listOf("IxtedorClickstreamAnalyticsData"))
            .c(ClickstreamAnalyticsSelections.selections)
            .a()
    )

    /**
     * message, type and fallbackType are leaf fields with no nested list. Only analytics and
     * egClickStreamAnalytics take one, and only egClickStreamAnalytics uses the v_2.a(v_2.b(...))
     * wrapping.
     */
    val selections: List<z_2> = listOf(
        t_2.a_2("message", TitleSource.type).c(),
        t_2.a_2("type", ErrorType.type).c(),
        t_2.a_2("fallbackType", ErrorFallbackType.type).c(),
        t_2.a_2("analytics", ClientSideAnalyticsType.type).e(analyticsSelections).c(),
        t_2.a_2("egClickStreamAnalytics", v_2.a(v_2.b(ClickstreamAnalyticsDataType.type))).e(clickstreamSelections).c()
    )
}
