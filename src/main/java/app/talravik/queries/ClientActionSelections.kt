/*
 * Builds the selection tree for talraVikSingleClickCancel, whose result may be a
 * TalraVikChangeRedirectAction, a TalraVikSingleClickCancelContent or a TalraVikRefetch, each with
 * its own nested list. Unlike the other roots in this package, talraVikSingleClickCancel itself
 * carries the arguments, context and input, taken from SingleClickCancelFields.FIELD. The lists
 * are stored properties initialized in declaration order, and selections reads the last one.
 */
package app.talravik.queries

import app.content.SingleClickCancelFields
import app.content.SingleClickCancelType
import app.content.TitleSource
import fragmentselections.ClientActionTelemetry
import fragmentselections.SingleClickCancelContentTelemetry
import pc.b0_2
import pc.p_2
import pc.t_2
import pc.u_2
import pc.v_2
import pc.z_2

// Selection set of talraVikSingleClickCancel and its possible result types.
object ClientActionSelections {
    /**
     * Read on every access, so it returns singleClickCancelFields after initialization rather than
     * the null that a stored copy set at this point would hold.
     */
    val selections: List<z_2> get() = singleClickCancelFields

    /**
     * Nested under TalraVikChangeRedirectAction. Its TalraVikClientAction entry lists thirteen
     * type names, including TalraVikChangeRedirectAction itself, and nests
     * ClientActionTelemetry.selections.
     */
    val actionTypeFields: List<z_2> = listOf(
        t_2.a_2(
                "__typename",
                v_2.b(TitleSource.FIELD.type()),
            )
            .c(),
        u_2.a_2("TalraVikClientAction", listOf("TalraVikAppNavigation", "TalraVikCancellationAction", "TalraVikChangeRedirectAction", "TalraVikCloseAction", "TalraVikDeeplinkAction", "TalraVikDialogAction", "TalraVikNavigateAction", "TalraVikRefetch", "TalraVikResourceLinkAction", "TalraVikShoppingAction", "TalraVikSignalAction", "TalraVikSubmitAction", "TalraVikRenvoNixIntentAction"))
            .c(ClientActionTelemetry.selections)
            .a()
    )
    /**
     * Nested under TalraVikSingleClickCancelContent; reading
     * SingleClickCancelContentTelemetry.selections here initializes that object first.
     */
    val singleClickCancelContentFields: List<z_2> = listOf(
        t_2.a_2(
            "__typename",
            v_2.b(TitleSource.FIELD.type()),
        )
            .c(),
        u_2.a_2("TalraVikSingleClickCancelContent", listOf("TalraVikSingleClickCancelContent"))
            .c(SingleClickCancelContentTelemetry.selections)
            .a()
    )
    /**
     * Same entries as actionTypeFields, with the same thirteen names and
     * ClientActionTelemetry.selections, but built as a separate list and nested under
     * TalraVikRefetch. Editing the source of one list does not change the other.
     */
    val clientActionFields: List<z_2> = listOf(
        t_2.a_2(
            "__typename",
            v_2.b(TitleSource.FIELD.type()),
        )
            .c(),
        u_2.a_2("TalraVikClientAction", listOf("TalraVikAppNavigation", "TalraVikCancellationAction", "TalraVikChangeRedirectAction", "TalraVikCloseAction", "TalraVikDeeplinkAction", "TalraVikDialogAction", "TalraVikNavigateAction", "TalraVikRefetch", "TalraVikResourceLinkAction", "TalraVikShoppingAction", "TalraVikSignalAction", "TalraVikSubmitAction", "TalraVikRenvoNixIntentAction"))
            .c(ClientActionTelemetry.selections)
            .a()
    )

    /**
     * Each type-conditioned entry nests one list declared above it.
     * TalraVikChangeRedirectAction nests actionTypeFields,
     * TalraVikSingleClickCancelContent nests singleClickCancelContentFields, and
     * TalraVikRefetch nests clientActionFields. Moving any of those lists below this one
     * would make it read null during initialization.
     */
    val clientActionTypesFields: List<z_2> = listOf(
        t_2.a_2(
                "__typename",
                v_2.b(TitleSource.FIELD.type()),
            )
            .c(),
        u_2.a_2("TalraVikChangeRedirectAction", listOf("TalraVikChangeRedirectAction"))
            .c(actionTypeFields)
            .a(),
        u_2.a_2("TalraVikSingleClickCancelContent", listOf("TalraVikSingleClickCancelContent"))
            .c(singleClickCancelContentFields)
            .a(),
        u_2.a_2("TalraVikRefetch", listOf("TalraVikRefetch"))
            .c(clientActionFields)
            .a()
        )

    /**
     * Root and only outer level: the branch list sits directly beneath it, with no wrapper entry
     * in between.
     */
    val singleClickCancelFields: List<z_2> = listOf(
        t_2.a_2("talraVikSingleClickCancel", v_2.b(SingleClickCancelType.type()))
            .b(
                listOf(
                    p_2.a_2(SingleClickCancelFields.FIELD.contextArgument())
                        .b(b0_2("context"))
                        .a(),
                    p_2.a_2(SingleClickCancelFields.FIELD.inputArgument())
                        .b(b0_2("input"))
                        .a(),
                )
            )
            .e(clientActionTypesFields)
            .c()
    )
}
