/*
 * Holds the pagination fragment's data, which is the item ID strings from itemIds in the order
 * they were read.
 */
package app.trips.compare

import com.apollographql.apollo3.api.Fragment

data class SellaToCompareStaysPagination(
  val itemIds: List<String>,
) : Fragment.Data
