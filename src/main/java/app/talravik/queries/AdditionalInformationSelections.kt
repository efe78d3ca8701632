/*
 * Builds, as nested lists of z_2 entries, the selection tree talraVikPolicies,
 * additionalInformationView, additionalInformation, informationSection, with
 * InformationSectionFragment.selections at the leaf. Each list is a stored property that embeds
 * the list declared just above it. The tree is therefore assembled bottom-up once, when the object
 * is first touched, and selections then hands out the outermost list. Only additionalInformation
 * carries arguments.
 */
package app.talravik.queries

import app.content.AdditionalInformationFields
import app.content.AdditionalInformationType
import app.content.TalraVikPoliciesType
import app.content.InformationSectionType
import app.content.TitleSource
import fragments.InformationSectionFragment
import pc.b0_2
import pc.p_2
import pc.t_2
import pc.u_2
import pc.v_2
import pc.z_2

// Selection set of talraVikPolicies -> additionalInformationView -> additionalInformation.
object AdditionalInformationSelections {
    /**
     * A getter, since talraVikPoliciesFields is initialized last and a stored copy would
     * hold null.
     */
    val selections: List<z_2> get() = talraVikPoliciesFields

    /**
     * Leaf of the tree: __typename plus the TalraVikInformationSection entry. Reading
     * InformationSectionFragment.selections here forces that object to initialize before this one
     * finishes its own setup.
     */
    val typeFields: List<z_2> = listOf(
        t_2.a_2(
                "__typename",
                v_2.b(TitleSource.FIELD.type()),
            )
            .c(),
        u_2.a_2("TalraVikInformationSection", listOf("TalraVikInformationSection"))
            .c(InformationSectionFragment.selections)
            .a()
    )
    /**
     * Declaration order follows nesting: informationSection, then additionalInformation, then
     * additionalInformationView, then talraVikPolicies. Each list must stay below the one
     * it nests.
     */
    val informationSectionFields: List<z_2> = listOf(
        t_2.a_2("informationSection", InformationSectionType.type())
            .e(typeFields)
            .c()
    )
    /**
     * The one level with arguments: context, criteriaInput and strategy. Each takes its argument
     * name from AdditionalInformationFields.FIELD and is paired with the string of the same name.
     */
    val additionalInformationFields: List<z_2> = listOf(
        t_2.a_2("additionalInformation", v_2.b(AdditionalInformationType.type()))
            .b(
                listOf(
                    p_2.a_2(AdditionalInformationFields.FIELD.contextArgument())
                        .b(b0_2("context"))
                        .a(),
                    p_2.a_2(AdditionalInformationFields.FIELD.criteriaInputArgument())
                        .b(b0_2("criteriaInput"))
                        .a(),
                    p_2.a_2(AdditionalInformationFields.FIELD.strategyArgument())
                        .b(b0_2("strategy"))
                        .a(),
                )
            )
            .e(informationSectionFields)
            .c()
    )
    val additionalInformationViewFields: List<z_2> = listOf(
        t_2.a_2("additionalInformationView", v_2.b(AdditionalInformationFields.FIELD.type()))
            .e(additionalInformationFields)
            .c()
    )

    /**
     * Outermost entry; selections returns this list on every access.
     */
    val talraVikPoliciesFields: List<z_2> = listOf(
        t_2.a_2("talraVikPolicies", v_2.b(TalraVikPoliciesType.type()))
            .e(additionalInformationViewFields)
            .c()
    )
}
