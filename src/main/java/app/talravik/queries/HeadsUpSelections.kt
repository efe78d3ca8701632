/*
 * Builds the selection tree talraVikHeadsUp, then presentation, then the TalraVikHeadsUp entry
 * that nests HeadsUpFragment.selections. Stored lists initialize in declaration order, each
 * embedding the one above, and selections reads the root. Arguments appear on both levels, and the
 * string "context" is used on each of them.
 */
package app.talravik.queries

import app.content.CustomScalarTypes
import app.content.HeadsUpFields
import app.content.HeadsUpPresentationType
import app.content.TitleSource
import fragments.HeadsUpFragment
import pc.b0_2
import pc.p_2
import pc.t_2
import pc.u_2
import pc.v_2
import pc.z_2

// Selection set of talraVikHeadsUp -> presentation.
object HeadsUpSelections {
    /**
     * A getter, so the value is read after talraVikHeadsUpFields has been initialized
     * rather than captured as null.
     */
    val selections: List<z_2> get() = talraVikHeadsUpFields

    /**
     * HeadsUpFragment is initialized when this object initializes, since its selections are read
     * here.
     */
    val typeFields: List<z_2> = listOf(
        t_2.a_2(
                "__typename",
                v_2.b(TitleSource.FIELD.type()),
            )
            .c(),
        u_2.a_2("TalraVikHeadsUp", listOf("TalraVikHeadsUp"))
            .c(HeadsUpFragment.selections)
            .a()
    )
    /**
     * Three arguments named by HeadsUpFields.FIELD: context, criteriaInput and strategy. The type
     * is passed as HeadsUpPresentationType.type() directly, without the v_2.b call used on the
     * root.
     */
    val presentationFields: List<z_2> = listOf(
        t_2.a_2("presentation", HeadsUpPresentationType.type())
            .b(
                listOf(
                    p_2.a_2(HeadsUpFields.FIELD.contextArgument())
                        .b(b0_2("context"))
                        .a(),
                    p_2.a_2(HeadsUpFields.FIELD.criteriaInputArgument())
                        .b(b0_2("criteriaInput"))
                        .a(),
                    p_2.a_2(HeadsUpFields.FIELD.strategyArgument())
                        .b(b0_2("strategy"))
                        .a(),
                )
            )
            .e(typeFields)
            .c()
    )

    /**
     * The root argument name is CustomScalarTypes.HEADS_UP_CONTEXT, distinct from the
     * presentation-level context argument, though both are paired with "context".
     */
    val talraVikHeadsUpFields: List<z_2> = listOf(
        t_2.a_2("talraVikHeadsUp", v_2.b(HeadsUpFields.FIELD.type()))
            .b(
                listOf(
                    p_2.a_2(CustomScalarTypes.HEADS_UP_CONTEXT)
                        .b(b0_2("context"))
                        .a()
                )
            )
            .e(presentationFields)
            .c()
    )
}
