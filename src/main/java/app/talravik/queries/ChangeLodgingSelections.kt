/*
 * Builds the selection tree talraVikChangeLodging, then changeLodging, then the
 * TalraVikChangeLodgingResponse entry that nests PackageCardLoadingPlaceholder.selections. The
 * lists are stored properties initialized top to bottom, each embedding the one above, and
 * selections reads the outermost. Arguments sit on two levels: context on the root, and
 * confirmedChangeTypes and input on changeLodging.
 */
package app.talravik.queries

import app.content.ChangeLodgingFields
import app.content.ChangeLodgingType
import app.content.CustomScalarTypes
import app.content.TitleSource
import fragmentselections.PackageCardLoadingPlaceholder
import pc.b0_2
import pc.p_2
import pc.t_2
import pc.u_2
import pc.v_2
import pc.z_2

// Selection set of talraVikChangeLodging -> changeLodging.
object ChangeLodgingSelections {
    /**
     * Kept as a getter so it reads talraVikChangeLodgingFields on each call. A stored val
     * placed here would be initialized before that list and hold null.
     */
    val selections: List<z_2> get() = talraVikChangeLodgingFields

    /**
     * Leaf list; touching PackageCardLoadingPlaceholder.selections initializes that object during
     * this object's own setup.
     */
    val typeFields: List<z_2> = listOf(
        t_2.a_2(
                "__typename",
                v_2.b(TitleSource.FIELD.type()),
            )
            .c(),
        u_2.a_2("TalraVikChangeLodgingResponse", listOf("TalraVikChangeLodgingResponse"))
            .c(PackageCardLoadingPlaceholder.selections)
            .a()
    )
    /**
     * Argument names come from ChangeLodgingFields.FIELD, while the root's single argument name
     * comes from CustomScalarTypes.CHANGE_LODGING_CONTEXT.
     */
    val changeLodgingFields: List<z_2> = listOf(
        t_2.a_2("changeLodging", v_2.b(ChangeLodgingType.type()))
            .b(
                listOf(
                    p_2.a_2(ChangeLodgingFields.FIELD.confirmedChangeTypesArgument())
                        .b(b0_2("confirmedChangeTypes"))
                        .a(),
                    p_2.a_2(ChangeLodgingFields.FIELD.inputArgument())
                        .b(b0_2("input"))
                        .a(),
                )
            )
            .e(typeFields)
            .c()
    )
    /**
     * Root entry, typed by ChangeLodgingFields.FIELD.type() rather than ChangeLodgingType, which
     * types the inner changeLodging.
     */
    val talraVikChangeLodgingFields: List<z_2> = listOf(
        t_2.a_2("talraVikChangeLodging", v_2.b(ChangeLodgingFields.FIELD.type()))
            .b(
                listOf(
                    p_2.a_2(CustomScalarTypes.CHANGE_LODGING_CONTEXT)
                        .b(b0_2("context"))
                        .a()
                )
            )
            .e(changeLodgingFields)
            .c()
    )
}
