package app.checkout3

import app.module.template.ComponentFactory

/**
 * Hands out DefaultComponentFactory as this provider's component factory.
 */
class DefaultComponentProvider {

    fun getComponentFactory(): ComponentFactory {
        return DefaultComponentFactory
    }
}
