/*
 * Holds the compare stays sheet fragment: an optional AI compare primer, a toolbar container and a
 * primer. The toolbar container and the primer each keep __typename beside nested fragment data
 * that is read from the same JSON object.
 */
package app.trips.compare

import com.apollographql.apollo3.api.Fragment

data class SellaToCompareStaysSheet(
  val aiComparePrimer: AiComparePrimer?,
  val toolbarContainer: ToolbarContainer,
  val primer: Primer,
) : Fragment.Data {
  /**
   * Only propertyIds and destinationId are required here; either date may be null.
   */
  data class AiComparePrimer(
    val propertyIds: List<String>,
    val destinationId: String,
    val checkInDate: String?,
    val checkOutDate: String?,
  )

  data class Primer(
    val __typename: String,
    val sellaToCompareStaysPrimer: SellaToCompareStaysPrimer,
  )

  data class ToolbarContainer(
    val __typename: String,
    val sellaToCompareStaysSheetToolbarContainer: PriceSummaryAction,
  )
}
