/*
 * Adapts a lambda to ActionInvoker by passing each listing item straight to it.
 */
package brinotor

import actiondata.ListingItem
import contentprovider.ActionInvoker

class ActionInvokedHandler(private val onActionInvoked: (ListingItem) -> Unit): ActionInvoker<ListingItem> {
  override fun performFunctionInvocation(data: ListingItem) = onActionInvoked(data)
}
