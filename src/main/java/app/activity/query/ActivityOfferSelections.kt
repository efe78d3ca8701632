/*
 * Builds the nested lists that name the fields read for an activity offer, once, when the object
 * is first accessed. The root list holds activityId plus four object fields. Each object field
 * gets its own sub-list, made of a "__typename" entry and one named block. That block is filled
 * from another object's rootSelections: ActivityDateRangeSelections, FullScreenDialogSelections,
 * ClientSideAnalyticsSelections or TravelerCountSelections. The shape of each nested object is
 * therefore set in those objects, not here.
 */
package app.activity.query

import analytics.ClientSideAnalyticsSelections
import app.content.ActivityDateRangeType
import app.content.ActivityTravelerDetailsType
import app.content.ClientSideAnalyticsType
import app.content.FullScreenDialogType
import app.content.TitleSource
import pc.t_2
import pc.u_2
import pc.v_2
import pc.z_2

object ActivityOfferSelections {
    /**
     * Sub-list for the dateRange entry; its one block is named "ActivityDateRange", lists that
     * same name, and takes its entries from ActivityDateRangeSelections.rootSelections.
     */
    val dateRangeSelections: List<z_2> =
        listOf(
            t_2.a_2(
                "__typename",
                v_2.b(TitleSource.type)
            ).c(),
            u_2.a_2(
                "ActivityDateRange",
                listOf("ActivityDateRange")
            ).c(ActivityDateRangeSelections.rootSelections).a(),
        )

    /**
     * Sub-list for offerDetailsView; the dialog fields come from
     * FullScreenDialogSelections.rootSelections.
     */
    val offerDetailsViewSelections: List<z_2> =
        listOf(
            t_2.a_2(
                "__typename",
                v_2.b(TitleSource.type)
            ).c(),
            u_2.a_2(
                "EGDSFullScreenDialog",
                listOf("EGDSFullScreenDialog")
            ).c(FullScreenDialogSelections.rootSelections).a(),
        )

    val clientSideAnalyticsSelections: List<z_2> =
        listOf(
            t_2.a_2(
                "__typename",
                v_2.b(TitleSource.type)
            ).c(),
            u_2.a_2(
                "ClientSideAnalytics",
                listOf("ClientSideAnalytics")
            ).c(ClientSideAnalyticsSelections.rootSelections).a(),
        )

    /**
     * Sub-list for travelers; through TravelerCountSelections.rootSelections each traveler entry
     * carries exactly two Int fields, age and count.
     */
    val travelerDetailsSelections: List<z_2> =
        listOf(
            t_2.a_2(
                "__typename",
                v_2.b(TitleSource.type)
            ).c(),
            u_2.a_2(
                "ActivityTravelerDetails",
                listOf("ActivityTravelerDetails")
            ).c(TravelerCountSelections.rootSelections).a(),
        )

    /**
     * Declared last because object properties initialize top to bottom, so moved above the four
     * lists it passes to e it would read them before they are set. Of the five entries only
     * activityId has no sub-list, and offerDetailsView alone passes its type without a v_2
     * wrapper.
     */
    val rootSelections: List<z_2> =
        listOf(
            t_2.a_2(
                "activityId",
                v_2.b(TitleSource.type)
            ).c(),
            t_2.a_2(
                "dateRange",
                v_2.b(ActivityDateRangeType.type)
            ).e(dateRangeSelections).c(),
            t_2.a_2(
                "offerDetailsView",
                FullScreenDialogType.type
            ).e(offerDetailsViewSelections).c(),
            t_2.a_2(
                "clientSideAnalytics",
                v_2.b(ClientSideAnalyticsType.type)
            ).e(clientSideAnalyticsSelections).c(),
            t_2.a_2(
                "travelers",
                v_2.a(v_2.b(ActivityTravelerDetailsType.type))
            ).e(travelerDetailsSelections).c(),
        )
}
