package app.trips.compare

import pc.m0_2

/**
 * Filled from the itemIds field; the list is required, not nullable.
 */
data class SellaToCompareStaysPagination(
  val itemIds: List<String>,
) : m0_2
