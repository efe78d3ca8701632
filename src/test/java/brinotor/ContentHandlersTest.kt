/*
 * Checks that ActionInvokedHandler and NavigationHandler, used through their ActionInvoker and
 * NavigationInvoker interfaces, pass the object they are given straight to their lambda. The
 * shared list shows that both calls ran, in order, with the same instances.
 */
package brinotor

import actiondata.ListingItem
import actiondata.SeatSelectionState
import contentprovider.ActionInvoker
import contentprovider.NavigationInvoker
import org.junit.Assert.assertEquals
import org.junit.Test

class ContentHandlersTest {

    @Test
    fun theHandlersHandTheirDataToTheirCallbacks() {
        val invoked = mutableListOf<Any>()
        val item = ListingItem()
        val seat = SeatSelectionState()
        val action: ActionInvoker<ListingItem> = ActionInvokedHandler { invoked += it }
        val navigation: NavigationInvoker<SeatSelectionState> = NavigationHandler { invoked += it }

        action.performFunctionInvocation(item)
        navigation.performNavigation(seat)

        assertEquals(listOf<Any>(item, seat), invoked)
    }
}
