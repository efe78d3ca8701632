/*
 * Describes the fields read for a trip save control through ten root entries. Seven of them
 * descend into a sub-list declared above rootSelections; the three leaves initialChecked, itemId
 * and source take none. Most sub-lists hold a "__typename" entry plus named blocks that reuse
 * rootSelections from objects in the trips package or from QueryConfig, so those nested field
 * shapes are set elsewhere. Only subscriptionSelections lists a field directly.
 */
package app.activity.query

import app.content.BooleanType
import app.content.CoachmarkType
import app.content.PageLocation
import app.content.PairType
import app.content.SaveItemAttributesType
import app.content.SaveItemPropertiesType
import app.content.SaveItemViewType
import app.content.SubscriptionAttributesType
import app.content.TitleSource
import pc.t_2
import pc.u_2
import pc.v_2
import pc.z_2
import trips.PairSelections
import trips.ProductSignal
import trips.TripSaveItemButtonViewSelections
import trips.TripSaveItemHeartViewSelections
import trips.TripsCoachmarkSelections
import trips.TripsSaveActivityAttributesSelections
import trips.TripsSaveCarOfferAttributesSelections
import trips.TripsSavePackageAttributesSelections
import trips.TripsSaveStayAttributesSelections

object TripsSaveSelections {
    /**
     * Five blocks follow "__typename", one per attributes type: activity, stay, flight search, car
     * offer and package. Each block's first string equals the single name in its list. The flight
     * search block takes ProductSignal.rootSelections; the other four use the matching TripsSave
     * attributes object.
     */
    val attributesSelections: List<z_2> =
        listOf(
            t_2.a_2(
                "__typename",
                v_2.b(TitleSource.type)
            ).c(),
            u_2.a_2(
                "TripsSaveActivityAttributes",
                listOf("TripsSaveActivityAttributes")
            ).c(TripsSaveActivityAttributesSelections.rootSelections).a(),
            u_2.a_2(
                "TripsSaveStayAttributes",
                listOf("TripsSaveStayAttributes")
            ).c(TripsSaveStayAttributesSelections.rootSelections).a(),
            u_2.a_2(
                "TripsSaveFlightSearchAttributes",
                listOf("TripsSaveFlightSearchAttributes")
            ).c(ProductSignal.rootSelections).a(),
            u_2.a_2(
                "TripsSaveCarOfferAttributes",
                listOf("TripsSaveCarOfferAttributes")
            ).c(TripsSaveCarOfferAttributesSelections.rootSelections).a(),
            u_2.a_2(
                "TripsSavePackageAttributes",
                listOf("TripsSavePackageAttributes")
            ).c(TripsSavePackageAttributesSelections.rootSelections).a(),
        )

    /**
     * Used by the remove entry; saveItemPropertiesSelections below has identical entries and
     * serves save, so either list can change without affecting the other.
     */
    val itemPropertiesSelections: List<z_2> =
        listOf(
            t_2.a_2(
                "__typename",
                v_2.b(TitleSource.type)
            ).c(),
            u_2.a_2(
                "TripsSaveItemProperties",
                listOf("TripsSaveItemProperties")
            ).c(QueryConfig.rootSelections).a(),
        )

    /**
     * Sub-list for save; like the remove list it draws its fields from QueryConfig.rootSelections.
     */
    val saveItemPropertiesSelections: List<z_2> =
        listOf(
            t_2.a_2(
                "__typename",
                v_2.b(TitleSource.type)
            ).c(),
            u_2.a_2(
                "TripsSaveItemProperties",
                listOf("TripsSaveItemProperties")
            ).c(QueryConfig.rootSelections).a(),
        )

    /**
     * Unlike the other sub-lists it has no "__typename" entry and no block, just the anchorPrice
     * leaf.
     */
    val subscriptionSelections: List<z_2> =
        listOf(
            t_2.a_2(
                "anchorPrice",
                TitleSource.type
            ).c(),
        )

    /**
     * Serves viewType with two blocks, heart view and button view, each filled from its own trips
     * object's rootSelections.
     */
    val heartButtonSelections: List<z_2> =
        listOf(
            t_2.a_2(
                "__typename",
                v_2.b(TitleSource.type)
            ).c(),
            u_2.a_2(
                "TripSaveItemHeartView",
                listOf("TripSaveItemHeartView")
            ).c(TripSaveItemHeartViewSelections.rootSelections).a(),
            u_2.a_2(
                "TripSaveItemButtonView",
                listOf("TripSaveItemButtonView")
            ).c(TripSaveItemButtonViewSelections.rootSelections).a(),
        )

    /**
     * Serves coachmark; its fields come from TripsCoachmarkSelections.rootSelections.
     */
    val coachmarkSelections: List<z_2> =
        listOf(
            t_2.a_2(
                "__typename",
                v_2.b(TitleSource.type)
            ).c(),
            u_2.a_2(
                "TripsCoachmark",
                listOf("TripsCoachmark")
            ).c(TripsCoachmarkSelections.rootSelections).a(),
        )

    /**
     * Serves additionalAttributes, whose type is wrapped as v_2.a(v_2.b(...)), the same pattern
     * travelers uses in ActivityOfferSelections.
     */
    val pairSelections: List<z_2> =
        listOf(
            t_2.a_2(
                "__typename",
                v_2.b(TitleSource.type)
            ).c(),
            u_2.a_2(
                "GraphQLPair",
                listOf("GraphQLPair")
            ).c(PairSelections.rootSelections).a(),
        )

    /**
     * Declared after all seven sub-lists because object properties initialize in order, so each
     * list is set before listOf reads it. remove and save point at separate but identical
     * sub-lists. attributes, subscriptionAttributes, viewType and coachmark pass their types
     * without a v_2 wrapper.
     */
    val rootSelections: List<z_2> =
        listOf(
            t_2.a_2(
                "attributes",
                SaveItemAttributesType.type
            ).e(attributesSelections).c(),
            t_2.a_2(
                "initialChecked",
                v_2.b(BooleanType.type)
            ).c(),
            t_2.a_2(
                "itemId",
                v_2.b(TitleSource.type)
            ).c(),
            t_2.a_2(
                "remove",
                v_2.b(SaveItemPropertiesType.type)
            ).e(itemPropertiesSelections).c(),
            t_2.a_2(
                "save",
                v_2.b(SaveItemPropertiesType.type)
            ).e(saveItemPropertiesSelections).c(),
            t_2.a_2(
                "source",
                v_2.b(PageLocation.type)
            ).c(),
            t_2.a_2(
                "subscriptionAttributes",
                SubscriptionAttributesType.type
            ).e(subscriptionSelections).c(),
            t_2.a_2(
                "viewType",
                SaveItemViewType.type
            ).e(heartButtonSelections).c(),
            t_2.a_2(
                "coachmark",
                CoachmarkType.type
            ).e(coachmarkSelections).c(),
            t_2.a_2(
                "additionalAttributes",
                v_2.a(v_2.b(PairType.type))
            ).e(pairSelections).c(),
        )
}
