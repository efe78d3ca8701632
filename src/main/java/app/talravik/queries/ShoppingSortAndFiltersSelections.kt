/*
 * Builds the flightsSearch shape with six arguments. Its universalSortAndFilterResult child ends
 * in the ShoppingSortAndFilters fragment selections. The three lists are declared innermost first,
 * because each initializer reads the one above and object properties are set in declaration order.
 * Only flightsSearchFields is public.
 */
package app.talravik.queries

import app.content.CustomScalarTypes
import notificationmodel.SortAndFilterResultType
import app.content.TitleSource
import notificationmodel.UniversalSortAndFilterResultField
import pc.b0_2
import pc.p_2
import pc.t_2
import pc.u_2
import pc.v_2
import pc.z_2
import shoppingfragments.ShoppingSortAndFiltersFragment

object ShoppingSortAndFiltersSelections {
  private val sortAndFiltersFields: List<z_2> = listOf(
    t_2.a_2("__typename", v_2.b(TitleSource.type)).c(),
    u_2.a_2(
      "ShoppingSortAndFilters", listOf("ShoppingSortAndFilters")
    ).c(ShoppingSortAndFiltersFragment.selections).a() )

  /**
   * The other arguments in these objects take b0_2 values, but this one is given the fixed string
   * "LOADED".
   */
  private val universalSortAndFilterFields: List<z_2> = listOf(
    t_2.a_2("universalSortAndFilterResult",
      UniversalSortAndFilterResultField.type).b(
      listOf(
        p_2.a_2(SortAndFilterResultType.universalSortAndFilterResultArgument).b(
          "LOADED").a()
      )
    ).e(sortAndFiltersFields).c() )

  /**
   * Each of the six arguments pairs a CustomScalarTypes constant with a b0_2 value of the matching
   * name, for example flightsSearchJourneyCriteriaArgument with journeyCriteria.
   */
  val flightsSearchFields: List<z_2> = listOf(
    t_2.a_2("flightsSearch", v_2.b(SortAndFilterResultType.type)).b(
      listOf(
        p_2.a_2(CustomScalarTypes.flightsSearchContextArgument).b(b0_2("context")).a(),
        p_2.a_2(CustomScalarTypes.flightsSearchFlightsSearchContextArgument).b(b0_2("flightsSearchContext")).a(),
        p_2.a_2(CustomScalarTypes.flightsSearchJourneyCriteriaArgument).b(b0_2("journeyCriteria")).a(),
        p_2.a_2(CustomScalarTypes.flightsSearchShoppingContextArgument).b(b0_2("shoppingContext")).a(),
        p_2.a_2(CustomScalarTypes.flightsSearchShoppingSearchCriteriaArgument).b(b0_2("shoppingSearchCriteria")).a(),
        p_2.a_2(CustomScalarTypes.flightsSearchTravelerDetailsArgument).b(b0_2("travelerDetails")).a()
      )
    ).e(universalSortAndFilterFields).c() )
}
