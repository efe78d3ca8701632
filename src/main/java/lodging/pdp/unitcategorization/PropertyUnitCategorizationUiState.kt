/*
 * Bundles the filtered, categorized room listings with the current pill filter state as one
 * immutable value.
 */
package lodging.pdp.unitcategorization

import oa3.PillFilterState
import z20.RoomSearch

data class PropertyUnitCategorizationUiState(val filteredCategorizedListings: List<RoomSearch.RoomScope>,
                                              val pillFilterState: PillFilterState)
