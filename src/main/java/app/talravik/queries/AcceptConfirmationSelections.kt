/*
 * Builds the acceptConfirmation shape as nested lists of z_2 entries: acceptConfirmation takes
 * context and criteria arguments, then response, then a typed fragment list. Each private list is
 * passed into the one declared after it. The chain ends in acceptConfirmationFields, the only
 * member visible outside the object.
 */
package app.talravik.queries

import notificationmodel.AcceptConfirmationField
import notificationmodel.AcceptConfirmationResponseField
import notificationmodel.BookingServicingRoot
import app.content.TitleSource
import pc.b0_2
import pc.p_2
import pc.t_2
import pc.u_2
import pc.v_2
import pc.z_2
import servicingfragments.AcceptConfirmationResponseFragment

/**
 * Unlike the talraVikAccept objects, the argument constants here come from
 * BookingServicingRoot rather than CustomScalarTypes.
 */
object AcceptConfirmationSelections {
  /**
   * Pairs the __typename entry with AcceptConfirmationResponseFragment.selections under three type
   * names: a success type, a loading type and TalraVikError.
   */
  private val acceptConfirmationResponseFields: List<z_2> = listOf(
    t_2.a_2("__typename", v_2.b(TitleSource.type)).c(),
    u_2.a_2(
      "TalraVikAcceptConfirmationResponse", listOf("TalraVikAcceptConfirmationSuccess",
      "TalraVikConfirmLoading", "TalraVikError")
    ).c(AcceptConfirmationResponseFragment.selections).a() )

  private val responseFields: List<z_2> = listOf(
    t_2.a_2("response", v_2.b(AcceptConfirmationResponseField.type)).e(
      acceptConfirmationResponseFields
    ).c() )

  /**
   * Must stay below the lists it reads, since Kotlin initializes object properties in declaration
   * order.
   */
  val acceptConfirmationFields: List<z_2> = listOf(
    t_2.a_2("acceptConfirmation", v_2.b(AcceptConfirmationField.type)).b(
      listOf(
        p_2.a_2(BookingServicingRoot.acceptConfirmationContextArgument).b(b0_2("context")).a(),
        p_2.a_2(BookingServicingRoot.acceptConfirmationCriteriaArgument).b(b0_2("criteria")).a()
      )
    ).e(responseFields).c() )
}
