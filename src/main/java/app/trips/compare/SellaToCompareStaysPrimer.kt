package app.trips.compare

import pc.m0_2

data class SellaToCompareStaysPrimer(
  val items: List<Item>,
  val tripId: String,
) : m0_2 {
  /**
   * Typename plus pagination fields, both read from one JSON object.
   */
  data class Item(
    val __typename: String,
    val sellaToCompareStaysPagination: SellaToCompareStaysPagination,
  )
}
