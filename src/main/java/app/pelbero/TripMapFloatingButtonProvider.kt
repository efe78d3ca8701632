/*
 * Exposes the trip map floating button template as its component factory.
 */
package app.pelbero

import factories.ComponentFactory

class TripMapFloatingButtonProvider() {
    fun getFactory(): ComponentFactory {
        return TripMapFloatingButtonTemplate
    }
}
