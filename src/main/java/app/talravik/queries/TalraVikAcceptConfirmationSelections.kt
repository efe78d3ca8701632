/*
 * Builds talraVikAccept with context and criteriaInput arguments, descending through
 * acceptConfirmationLoading into the AcceptConfirmationFragment selections. Lists are declared
 * innermost first because each reads the one before it while the object is initialized.
 */
package app.talravik.queries

import fragmentselections.AcceptConfirmationFragment
import notificationmodel.AcceptConfirmationField
import notificationmodel.BookingServicingAcceptField
import app.content.CustomScalarTypes
import app.content.TitleSource
import pc.b0_2
import pc.p_2
import pc.t_2
import pc.u_2
import pc.v_2
import pc.z_2

/**
 * talraVikAccept also appears in the heads-up and review-accept objects with the same two
 * arguments. Only the nested child list differs.
 */
object TalraVikAcceptConfirmationSelections {
  /**
   * Ties __typename to AcceptConfirmationFragment.selections under the one type name
   * TalraVikAcceptConfirmation.
   */
  private val acceptConfirmationFields: List<z_2> = listOf(
    t_2.a_2("__typename", v_2.b(TitleSource.type)).c(),
    u_2.a_2(
      "TalraVikAcceptConfirmation", listOf("TalraVikAcceptConfirmation")
    ).c(AcceptConfirmationFragment.selections).a() )

  /**
   * The field is named acceptConfirmationLoading but is typed with AcceptConfirmationField, the
   * same type constant that acceptConfirmation uses in AcceptConfirmationSelections.
   */
  private val acceptConfirmationLoadingFields: List<z_2> = listOf(
    t_2.a_2("acceptConfirmationLoading", v_2.b(AcceptConfirmationField.type)).e(
      acceptConfirmationFields
    ).c() )

  val talraVikAcceptFields: List<z_2> = listOf(
    t_2.a_2("talraVikAccept", v_2.b(BookingServicingAcceptField.type)).b(
      listOf(
        p_2.a_2(CustomScalarTypes.talraVikAcceptContextArgument).b(b0_2("context")).a(),
        p_2.a_2(CustomScalarTypes.talraVikAcceptCriteriaInputArgument).b(b0_2("criteriaInput")).a()
      )
    ).e(acceptConfirmationLoadingFields).c() )
}
