/*
 * Describes the fields read for a sort disclaimer and for the pills of applied filters. The lists
 * are built bottom-up, each property feeding the e call of a later one, so rootSelections heads
 * two chains. One chain ends in ActivityAnalyticsSelections.rootSelections, the other in
 * DashboardViewModel.rootSelections. Each property must stay below every list it references.
 */
package app.activity.query

import app.content.ActivityAnalyticsType
import app.content.ActivityClickActionType
import app.content.AppliedFilterType
import app.content.RemovablePillType
import app.content.SortDisclaimerType
import app.content.State
import app.content.TitleSource
import pc.t_2
import pc.u_2
import pc.v_2
import pc.z_2

object ActivityPillSelections {
    val analyticsSelections: List<z_2> =
        listOf(
            t_2.a_2(
                "__typename",
                v_2.b(TitleSource.type)
            ).c(),
            u_2.a_2(
                "ActivityAnalytics",
                listOf("ActivityAnalytics")
            ).c(ActivityAnalyticsSelections.rootSelections).a(),
        )

    /**
     * Block for "ActivityLinkClickAction": the anchorTagUrl leaf plus analytics, which descends
     * into analyticsSelections.
     */
    val anchorAnalyticsSelections: List<z_2> =
        listOf(
            t_2.a_2(
                "anchorTagUrl",
                TitleSource.type
            ).c(),
            t_2.a_2(
                "analytics",
                ActivityAnalyticsType.type
            ).e(analyticsSelections).c(),
        )

    val linkClickActionSelections: List<z_2> =
        listOf(
            t_2.a_2(
                "__typename",
                v_2.b(TitleSource.type)
            ).c(),
            u_2.a_2(
                "ActivityLinkClickAction",
                listOf("ActivityLinkClickAction")
            ).c(anchorAnalyticsSelections).a(),
        )

    val sortDisclaimerSelections: List<z_2> =
        listOf(
            t_2.a_2(
                "text",
                TitleSource.type
            ).c(),
            t_2.a_2(
                "clickAction",
                ActivityClickActionType.type
            ).e(linkClickActionSelections).c(),
        )

    /**
     * The removable pill block takes its fields from DashboardViewModel.rootSelections.
     */
    val removablePillSelections: List<z_2> =
        listOf(
            t_2.a_2(
                "__typename",
                v_2.b(TitleSource.type)
            ).c(),
            u_2.a_2(
                "UIRemovablePill",
                listOf("EGDSRemovablePill")
            ).c(DashboardViewModel.rootSelections).a(),
        )

    val pillWrapperSelections: List<z_2> = listOf(
        t_2.a_2(
            "pill",
            v_2.b(RemovablePillType.type)
        ).e(removablePillSelections).c(),
    )

    /**
     * From rootSelections the pill path runs pills, then appliedFilters, then pill, then the
     * "UIRemovablePill" block, so the path is four lists deep before the DashboardViewModel
     * fields. appliedFilters wraps its type in three v_2 calls, where pill uses one.
     */
    val appliedFiltersSelections: List<z_2> = listOf(
        t_2.a_2(
            "appliedFilters",
            v_2.b(v_2.a(v_2.b(AppliedFilterType.type))),
        ).e(pillWrapperSelections).c(),
    )

    /**
     * Kept last so both chains above are set before it reads them. sortDisclaimer reaches
     * analytics five lists down: sortDisclaimerSelections, linkClickActionSelections,
     * anchorAnalyticsSelections, analyticsSelections, then
     * ActivityAnalyticsSelections.rootSelections.
     */
    val rootSelections: List<z_2> =
        listOf(
            t_2.a_2(
                "sortDisclaimer",
                SortDisclaimerType.type
            ).e(sortDisclaimerSelections).c(),
            t_2.a_2(
                "pills",
                State.type
            ).e(appliedFiltersSelections).c(),
        )
}
