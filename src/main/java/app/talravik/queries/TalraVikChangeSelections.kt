/*
 * Builds talraVikChange, which takes a context argument. Its redirectAction child takes an input
 * argument and ends in the CustomerNotificationContent selections. Each list reads the one
 * declared above it, so the order must run from innermost to outermost.
 */
package app.talravik.queries

import notificationmodel.BookingServicingChangeField
import app.content.CustomScalarTypes
import notificationmodel.RedirectActionField
import app.content.TitleSource
import pc.b0_2
import pc.p_2
import pc.t_2
import pc.u_2
import pc.v_2
import pc.z_2
import servicingfragments.CustomerNotificationContent

object TalraVikChangeSelections {
  /**
   * All three type names here, app navigation, change redirect action and error summary, map to
   * the same CustomerNotificationContent selections.
   */
  private val changeRedirectFields: List<z_2> = listOf(
    t_2.a_2("__typename", v_2.b(TitleSource.type)).c(),
    u_2.a_2(
      "TalraVikChangeRedirectPresentation", listOf("TalraVikAppNavigation",
      "TalraVikChangeRedirectAction", "TalraVikErrorSummary")
    ).c(CustomerNotificationContent.selections).a() )

  /**
   * Its argument constant comes from BookingServicingChangeField, not CustomScalarTypes.
   */
  private val redirectActionFields: List<z_2> = listOf(
    t_2.a_2("redirectAction", RedirectActionField.type).b(
      listOf(
        p_2.a_2(BookingServicingChangeField.redirectActionInputArgument).b(
          b0_2("input")
        ).a()
      )
    ).e(changeRedirectFields).c() )

  /**
   * Path: talraVikChange > redirectAction > the typed redirect presentation list.
   */
  val talraVikChangeFields: List<z_2> = listOf(
    t_2.a_2("talraVikChange", v_2.b(BookingServicingChangeField.type)).b(
      listOf(
        p_2.a_2(CustomScalarTypes.talraVikChangeContextArgument).b(b0_2("context")).a()
      )
    ).e(redirectActionFields).c() )
}
