/*
 * Builds the nested field tree for an IxtedorBasicBenefitList: an id, a heading, a benefit list
 * that reaches IxtedorListSelections, and two link fields that reach SortAndFilterBody.selections.
 * The private lists are declared above selections because Kotlin initialises object properties in
 * declaration order, and selections reads them while it is built.
 */
package ixtedor.selections

import notificationmodel.BenefitHeadingType
import notificationmodel.InsurtechLinkType
import notificationmodel.InsurtechListType
import app.content.TitleSource
import pc.t_2
import pc.u_2
import pc.v_2
import pc.z_2

object BasicBenefitListSelections {
    /**
     * heading takes this list directly, with no __typename or u_2 entry, unlike the other three
     * nested fields.
     */
    private val textSelections = listOf(
        t_2.a_2("accessibility", TitleSource.type).c(),
        t_2.a_2("text", v_2.b(TitleSource.type)).c()
    )

    private val listSelections = listOf(
        t_2.a_2("__typename", v_2.b(TitleSource.type)).c(),
        u_2.a_2("IxtedorList", listOf("IxtedorList")).c(IxtedorListSelections.selections).a()
    )

    /**
     * linkWrappedSelections and linkSelections hold identical entries, but dialogTrigger reads the
     * first and policyLink the second. Editing one list leaves the other field unchanged.
     */
    private val linkWrappedSelections = listOf(
        t_2.a_2("__typename", v_2.b(TitleSource.type)).c(),
        u_2.a_2("IxtedorLink", listOf("IxtedorLink")).c(SortAndFilterBody.selections).a()
    )

    private val linkSelections = listOf(
        t_2.a_2("__typename", v_2.b(TitleSource.type)).c(),
        u_2.a_2("IxtedorLink", listOf("IxtedorLink")).c(SortAndFilterBody.selections).a()
    )

    val selections: List<z_2> = listOf(
        t_2.a_2("id", TitleSource.type).c(),
        t_2.a_2("heading", BenefitHeadingType.type).e(textSelections).c(),
        t_2.a_2("benefitList", v_2.b(InsurtechListType.type)).e(listSelections).c(),
        t_2.a_2("dialogTrigger", InsurtechLinkType.type).e(linkWrappedSelections).c(),
        t_2.a_2("policyLink", InsurtechLinkType.type).e(linkSelections).c(),
    )
}
