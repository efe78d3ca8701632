/*
 * Adapts a lambda to NavigationInvoker by passing each seat selection state straight to it.
 */
package brinotor

import actiondata.SeatSelectionState
import contentprovider.NavigationInvoker

class NavigationHandler(private val onActionInvoked: (SeatSelectionState) -> Unit): NavigationInvoker<SeatSelectionState> {
  override fun performNavigation(data: SeatSelectionState) = onActionInvoked(data)
}
