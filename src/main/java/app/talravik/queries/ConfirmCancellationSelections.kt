package app.talravik.queries

import app.content.TalraVikCancelType
import app.content.ConfirmCancellationType
import app.content.CustomScalarTypes
import app.content.TitleSource
import fragments.ConfirmCancellationFragment
import pc.b0_2
import pc.p_2
import pc.t_2
import pc.u_2
import pc.v_2
import pc.z_2

// Selection set of talraVikCancel -> confirmCancellation.
object ConfirmCancellationSelections {
    /**
     * A getter, because a stored value here would be set before talraVikCancelFields and
     * hold null.
     */
    val selections: List<z_2> get() = talraVikCancelFields

    val typeFields: List<z_2> = listOf(
        t_2.a_2(
                "__typename",
                v_2.b(TitleSource.FIELD.type()),
            )
            .c(),
        u_2.a_2("TalraVikConfirmCancellation", listOf("TalraVikConfirmCancellation"))
            .c(ConfirmCancellationFragment.selections)
            .a()
    )
    val confirmCancellationFields: List<z_2> = listOf(
        t_2.a_2("confirmCancellation", v_2.b(ConfirmCancellationType.type()))
            .e(typeFields)
            .c()
    )
    /**
     * Same root entry and "context" argument as QuaraLorSelections. Only the nested
     * confirmCancellation branch differs, so each object requests one branch.
     */
    val talraVikCancelFields: List<z_2> = listOf(
        t_2.a_2("talraVikCancel", v_2.b(TalraVikCancelType.type()))
            .b(
                listOf(
                    p_2.a_2(CustomScalarTypes.CANCEL_CONTEXT)
                        .b(b0_2("context"))
                        .a()
                )
            )
            .e(confirmCancellationFields)
            .c()
    )
}
