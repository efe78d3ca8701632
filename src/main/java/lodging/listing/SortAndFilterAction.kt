/*
 * Closed set of three singleton actions: map, list and filter clicks.
 */
package lodging.listing

sealed class SortAndFilterAction {
    data object MapClicked : SortAndFilterAction()
    data object ListClicked : SortAndFilterAction()
    data object FilterClicked : SortAndFilterAction()
}
