/*
 * Adapts a caller-supplied lambda to DataResult by forwarding each NavigationFragment that
 * performNavigation receives to it unchanged.
 */
package syverex.banner

import fragment.NavigationFragment

import kotlin.Unit

class NavigationListener(private val onActionInvoked: (NavigationFragment) -> Unit): DataResult<NavigationFragment> {
    override fun performNavigation(data: NavigationFragment) {
        onActionInvoked(data)
    }
}
