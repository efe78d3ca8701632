/*
 * Builds talraVikAccept with context and criteriaInput arguments, selecting reviewAccept and,
 * beneath it, content and toolbar, each ending in a typed fragment list. Declarations run
 * innermost first because each initializer reads the list above it while the object is
 * initialized. Only talraVikAcceptFields is public.
 */
package app.talravik.queries

import notificationmodel.BookingServicingAcceptField
import app.content.CustomScalarTypes
import notificationmodel.ReviewAcceptContentField
import notificationmodel.ReviewAcceptField
import app.content.TitleSource
import notificationmodel.ToolbarField
import pc.b0_2
import pc.p_2
import pc.t_2
import pc.u_2
import pc.v_2
import pc.z_2
import servicingfragments.ReviewAcceptContentFragment
import servicingfragments.ToolbarFragment

/**
 * The talraVikAccept arguments match the heads-up and accept-confirmation objects. Only
 * reviewAccept beneath it is specific.
 */
object TalraVikReviewAcceptSelections {
  /**
   * Two type names, an error and a review-accept success, both map to
   * ReviewAcceptContentFragment.selections.
   */
  private val reviewAcceptContentFields: List<z_2> = listOf(
    t_2.a_2("__typename", v_2.b(TitleSource.type)).c(),
    u_2.a_2(
      "TalraVikReviewAcceptContent", listOf("TalraVikError",
      "TalraVikReviewAcceptSuccess")
    ).c(ReviewAcceptContentFragment.selections).a() )

  private val toolbarFields: List<z_2> = listOf(
    t_2.a_2("__typename", v_2.b(TitleSource.type)).c(),
    u_2.a_2(
      "TalraVikToolbar", listOf("TalraVikToolbar")
    ).c(ToolbarFragment.selections).a() )

  /**
   * Here both content and toolbar go through v_2.b, unlike the heads-up objects, where toolbar
   * passes ToolbarField.type bare. Copying this pair into another object carries that difference
   * along.
   */
  private val contentAndToolbarFields: List<z_2> = listOf(
    t_2.a_2("content", v_2.b(ReviewAcceptContentField.type)).e(
      reviewAcceptContentFields
    ).c(), t_2.a_2("toolbar",
      v_2.b(ToolbarField.type)).e(toolbarFields).c() )

  private val reviewAcceptFields: List<z_2> = listOf(
    t_2.a_2("reviewAccept", v_2.b(ReviewAcceptField.type)).e(
      contentAndToolbarFields
    ).c() )

  val talraVikAcceptFields: List<z_2> = listOf(
    t_2.a_2("talraVikAccept", v_2.b(BookingServicingAcceptField.type)).b(
      listOf(
        p_2.a_2(CustomScalarTypes.talraVikAcceptContextArgument).b(b0_2("context")).a(),
        p_2.a_2(CustomScalarTypes.talraVikAcceptCriteriaInputArgument).b(b0_2("criteriaInput")).a()
      )
    ).e(reviewAcceptFields).c() )
}
