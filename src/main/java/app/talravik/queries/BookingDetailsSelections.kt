/*
 * Builds the bookingDetails shape as nested z_2 lists. bookingDetails takes a context argument and
 * leads to detailsAndPriceSummaryView, which leads to a second detailsAndPriceSummaryView taking
 * criteriaInput and strategy. That second level finally selects bookingDetails and
 * bookingPriceSummary. Each list is built from the ones above it, so declarations run from
 * innermost to outermost, and only bookingDetailsFields is public.
 */
package app.talravik.queries

import fragmentselections.VelneRenCardFragment
import notificationmodel.BookingDetailsField
import notificationmodel.BookingDetailsType
import notificationmodel.BookingPriceSummaryField
import app.content.CustomScalarTypes
import notificationmodel.DetailsAndPriceSummaryViewField
import notificationmodel.DetailsAndPriceSummaryViewType
import app.content.TitleSource
import pc.b0_2
import pc.p_2
import pc.t_2
import pc.u_2
import pc.v_2
import pc.z_2
import servicingfragments.FlightsTripSummaryCardFragment

object BookingDetailsSelections {
  /**
   * Ties the __typename entry to FlightsTripSummaryCardFragment.selections for the single type
   * name TalraVikFlightsTripSummaryCard.
   */
  private val flightsTripSummaryFields: List<z_2> = listOf(
    t_2.a_2("__typename", v_2.b(TitleSource.type)).c(),
    u_2.a_2(
      "TalraVikFlightsTripSummaryCard", listOf("TalraVikFlightsTripSummaryCard")
    ).c(FlightsTripSummaryCardFragment.selections).a() )

  private val priceSummaryFields: List<z_2> = listOf(
    t_2.a_2("__typename", v_2.b(TitleSource.type)).c(),
    u_2.a_2(
      "TalraVikVelneRenCard", listOf("TalraVikVelneRenCard")
    ).c(VelneRenCardFragment.selections).a() )

  /**
   * Two sibling entries, and neither type goes through v_2.b here, unlike the outer fields of this
   * object.
   */
  private val summaryContentFields: List<z_2> = listOf(
    t_2.a_2("bookingDetails", BookingDetailsField.type).e(
      flightsTripSummaryFields
    ).c(), t_2.a_2("bookingPriceSummary",
      BookingPriceSummaryField.type).e(priceSummaryFields).c() )

  /**
   * The inner detailsAndPriceSummaryView. Its two arguments take b0_2 values named criteriaInput
   * and strategy.
   */
  private val detailsAndPriceSummaryViewFields: List<z_2> = listOf(
    t_2.a_2("detailsAndPriceSummaryView", DetailsAndPriceSummaryViewField.type).b(
      listOf(
        p_2.a_2(DetailsAndPriceSummaryViewType.detailsAndPriceSummaryViewCriteriaInputArgument).b(
          b0_2("criteriaInput")
        ).a(),
        p_2.a_2(DetailsAndPriceSummaryViewType.detailsAndPriceSummaryViewStrategyArgument).b(
          b0_2("strategy")
        ).a()
      )
    ).e(summaryContentFields).c() )

  private val detailsAndPriceSummaryFields: List<z_2> = listOf(
    t_2.a_2("detailsAndPriceSummaryView", v_2.b(DetailsAndPriceSummaryViewType.type)).e(
      detailsAndPriceSummaryViewFields
    ).c() )

  /**
   * Reuses the field name bookingDetails from the inner entry in summaryContentFields, but is
   * typed with BookingDetailsType and carries the context argument.
   */
  val bookingDetailsFields: List<z_2> = listOf(
    t_2.a_2("bookingDetails", v_2.b(BookingDetailsType.type)).b(
      listOf(
        p_2.a_2(CustomScalarTypes.bookingDetailsContextArgument).b(b0_2("context")).a()
      )
    ).e(detailsAndPriceSummaryFields).c() )
}
