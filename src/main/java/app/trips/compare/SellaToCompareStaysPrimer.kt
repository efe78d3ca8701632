/*
 * Holds the stays primer fragment, made of a trip ID and items, and each item pairs a __typename
 * with that item's pagination data.
 */
package app.trips.compare

import com.apollographql.apollo3.api.Fragment

data class SellaToCompareStaysPrimer(
  val items: List<Item>,
  val tripId: String,
) : Fragment.Data {
  data class Item(
    val __typename: String,
    val sellaToCompareStaysPagination: SellaToCompareStaysPagination,
  )
}
