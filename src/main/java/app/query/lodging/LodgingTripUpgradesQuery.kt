/*
 * Holds a prebuilt selection tree for lodgingTripUpgrades, whose two arguments read the variables
 * "context" and "itineraryNumber".
 */
package app.query.lodging

import app.content.CustomScalarTypes
import app.content.LodgingTripUpgradesType
import app.content.TitleSource
import app.selections.ListingsHeaderArgs
import pc.b0_2
import pc.p_2
import pc.t_2
import pc.u_2
import pc.v_2
import pc.z_2

object LodgingTripUpgradesQuery {
    /**
     * This must stay above selections, because object properties initialize in declaration order
     * and selections would otherwise read null.
     */
    private val commonSelections = listOf(t_2.a_2("__typename", v_2.b(TitleSource.type())).c(),
        u_2.a_2("LodgingTripUpgrades", listOf("LodgingTripUpgrades")).c(ListingsHeaderArgs.selections()).a())

    // lodgingTripUpgrades(context, itineraryNumber) selecting the fields above
    val selections: List<z_2> = listOf(t_2.a_2("lodgingTripUpgrades", LodgingTripUpgradesType.type())
        .b(listOf(p_2.a_2(CustomScalarTypes.contextArgument()).b(b0_2("context")).a(), p_2.a_2(CustomScalarTypes.itineraryNumberArgument()).b(b0_2("itineraryNumber")).a())).e(commonSelections).c())
}
