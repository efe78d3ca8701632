/*
 * Builds talraVikCancel with a single context argument and nests down to heads-up content and a
 * toolbar. headsUpLoaded is the only inner level with an argument, criteriaInput, and that
 * constant comes from HeadsUpPresentationType. Each private list is handed to the one declared
 * after it, so declarations run innermost first to match object initialization order.
 * talraVikCancelFields is the only public entry point.
 */
package app.talravik.queries

import notificationmodel.BookingServicingCancelField
import app.content.CustomScalarTypes
import notificationmodel.HeadsUpContentField
import notificationmodel.HeadsUpField
import notificationmodel.HeadsUpLoadedField
import notificationmodel.HeadsUpPresentationType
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
 * The deepest chain in these files: talraVikCancel > headsUpPresentation > headsUpLoaded >
 * presentation > content and toolbar.
 */
object TalraVikHeadsUpLoadedSelections {
  /**
   * The same list is declared again in TalraVikHeadsUpSelections, so both need the same
   * edit when the heads-up types change.
   */
  private val headsUpContentFields: List<z_2> = listOf(
    t_2.a_2("__typename", v_2.b(TitleSource.type)).c(),
    u_2.a_2(
      "TalraVikHeadsUpContent", listOf("TalraVikActionableFailure",
      "TalraVikError", "TalraVikHeadsUpSuccess")
    ).c(HeadsUpContentFragment.selections).a() )

  /**
   * The same toolbar list appears in the heads-up, review-accept and cancel-confirmation objects,
   * so a change to the toolbar type names belongs in all four.
   */
  private val toolbarFields: List<z_2> = listOf(
    t_2.a_2("__typename", v_2.b(TitleSource.type)).c(),
    u_2.a_2(
      "TalraVikToolbar", listOf("TalraVikToolbar")
    ).c(ToolbarFragment.selections).a() )

  private val contentAndToolbarFields: List<z_2> = listOf(
    t_2.a_2("content", v_2.b(HeadsUpContentField.type)).e(
      headsUpContentFields
    ).c(), t_2.a_2("toolbar",
      ToolbarField.type).e(toolbarFields).c() )

  /**
   * presentation passes HeadsUpField.type bare, while the heads-up object's headsUp field wraps
   * the same constant in v_2.b.
   */
  private val presentationFields: List<z_2> = listOf(
    t_2.a_2("presentation", HeadsUpField.type).e(contentAndToolbarFields).c() )

  private val headsUpLoadedFields: List<z_2> = listOf(
    t_2.a_2("headsUpLoaded", v_2.b(HeadsUpLoadedField.type)).b(
      listOf(
        p_2.a_2(HeadsUpPresentationType.headsUpLoadedCriteriaInputArgument).b(b0_2("criteriaInput")).a()
      )
    ).e(presentationFields).c() )

  private val headsUpPresentationFields: List<z_2> = listOf(
    t_2.a_2("headsUpPresentation", v_2.b(HeadsUpPresentationType.type)).e(
      headsUpLoadedFields
    ).c() )

  /**
   * This cancel path takes only context, whereas every talraVikAccept entry also takes
   * criteriaInput.
   */
  val talraVikCancelFields: List<z_2> = listOf(
    t_2.a_2("talraVikCancel", v_2.b(BookingServicingCancelField.type)).b(
      listOf(
        p_2.a_2(CustomScalarTypes.talraVikCancelContextArgument).b(b0_2("context")).a()
      )
    ).e(headsUpPresentationFields).c() )
}
