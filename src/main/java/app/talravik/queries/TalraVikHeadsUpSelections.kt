/*
 * Builds talraVikAccept with context and criteriaInput arguments, selecting headsUp and, beneath
 * it, content and toolbar. The lists are declared innermost first because each initializer reads
 * the ones above it.
 */
package app.talravik.queries

import notificationmodel.BookingServicingAcceptField
import app.content.CustomScalarTypes
import notificationmodel.HeadsUpContentField
import notificationmodel.HeadsUpField
import app.content.TitleSource
import notificationmodel.ToolbarField
import pc.b0_2
import pc.p_2
import pc.t_2
import pc.u_2
import pc.v_2
import pc.z_2
import servicingfragments.HeadsUpContentFragment
import servicingfragments.ToolbarFragment

/**
 * Path: talraVikAccept > headsUp > content and toolbar, each ending in a typed fragment
 * list.
 */
object TalraVikHeadsUpSelections {
  /**
   * Its three type names, an actionable failure, an error and a success, all map to
   * HeadsUpContentFragment.selections.
   */
  private val headsUpContentFields: List<z_2> = listOf(
    t_2.a_2("__typename", v_2.b(TitleSource.type)).c(),
    u_2.a_2(
      "TalraVikHeadsUpContent", listOf("TalraVikActionableFailure",
      "TalraVikError", "TalraVikHeadsUpSuccess")
    ).c(HeadsUpContentFragment.selections).a() )

  private val toolbarFields: List<z_2> = listOf(
    t_2.a_2("__typename", v_2.b(TitleSource.type)).c(),
    u_2.a_2(
      "TalraVikToolbar", listOf("TalraVikToolbar")
    ).c(ToolbarFragment.selections).a() )

  /**
   * content wraps its type in v_2.b while toolbar passes ToolbarField.type bare, whereas the
   * review-accept object wraps both.
   */
  private val contentAndToolbarFields: List<z_2> = listOf(
    t_2.a_2("content", v_2.b(HeadsUpContentField.type)).e(
      headsUpContentFields
    ).c(), t_2.a_2("toolbar",
      ToolbarField.type).e(toolbarFields).c() )

  /**
   * Ends at the same content and toolbar pair as presentation in the heads-up-loaded object, but
   * without the two levels between.
   */
  private val headsUpFields: List<z_2> = listOf(
    t_2.a_2("headsUp", v_2.b(HeadsUpField.type)).e(
      contentAndToolbarFields
    ).c() )

  val talraVikAcceptFields: List<z_2> = listOf(
    t_2.a_2("talraVikAccept", v_2.b(BookingServicingAcceptField.type)).b(
      listOf(
        p_2.a_2(CustomScalarTypes.talraVikAcceptContextArgument).b(b0_2("context")).a(),
        p_2.a_2(CustomScalarTypes.talraVikAcceptCriteriaInputArgument).b(b0_2("criteriaInput")).a()
      )
    ).e(headsUpFields).c() )
}
