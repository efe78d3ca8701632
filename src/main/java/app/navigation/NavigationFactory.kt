/*
 * Builds a fresh DomainStore through its no-argument constructor on every call.
 */
package app.navigation

import app.domain.store.DomainStore

object NavigationFactory {
    fun createNavigator(): DomainStore = app.domain.store.DomainStore()
}
