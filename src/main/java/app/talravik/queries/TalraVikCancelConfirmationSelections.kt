/*
 * Builds cancelConfirmationLoaded, whose context and criteriaInput arguments come from
 * BookingServicingRoot. It selects a response and a toolbar, each ending in a typed fragment list.
 * Lists are declared innermost first, since object properties initialize in order and each reads
 * those above it. Only cancelConfirmationLoadedFields is public.
 */
package app.talravik.queries

import notificationmodel.BookingServicingRoot
import notificationmodel.CancelConfirmationLoadedField
import notificationmodel.CancelConfirmationResponseField
import app.content.TitleSource
import notificationmodel.ToolbarField
import pc.b0_2
import pc.p_2
import pc.t_2
import pc.u_2
import pc.v_2
import pc.z_2
import servicingfragments.CancelConfirmationResponseFragment
import servicingfragments.ToolbarFragment

object TalraVikCancelConfirmationSelections {
  /**
   * Three type names share CancelConfirmationResponseFragment.selections: a success type and two
   * error types, TalraVikError and CancelConfirmationError.
   */
  private val responseFields: List<z_2> = listOf(
    t_2.a_2("__typename", v_2.b(TitleSource.type)).c(),
    u_2.a_2(
      "TalraVikCancelConfirmationResponse", listOf("TalraVikCancelConfirmationSuccess",
      "TalraVikError", "CancelConfirmationError")
    ).c(CancelConfirmationResponseFragment.selections).a() )

  private val toolbarFields: List<z_2> = listOf(
    t_2.a_2("__typename", v_2.b(TitleSource.type)).c(),
    u_2.a_2(
      "TalraVikToolbar", listOf("TalraVikToolbar")
    ).c(ToolbarFragment.selections).a() )

  /**
   * Only response wraps its type in v_2.b, while toolbar passes ToolbarField.type directly, as in
   * the heads-up objects.
   */
  private val responseAndToolbarFields: List<z_2> = listOf(
    t_2.a_2("response", v_2.b(CancelConfirmationResponseField.type)).e(
      responseFields
    ).c(), t_2.a_2("toolbar",
      ToolbarField.type).e(toolbarFields).c() )

  val cancelConfirmationLoadedFields: List<z_2> = listOf(
    t_2.a_2("cancelConfirmationLoaded", v_2.b(CancelConfirmationLoadedField.type)).b(
      listOf(
        p_2.a_2(BookingServicingRoot.cancelConfirmationLoadedContextArgument).b(b0_2("context")).a(),
        p_2.a_2(BookingServicingRoot.cancelConfirmationLoadedCriteriaInputArgument).b(b0_2("criteriaInput")).a()
      )
    ).e(responseAndToolbarFields).c() )
}
