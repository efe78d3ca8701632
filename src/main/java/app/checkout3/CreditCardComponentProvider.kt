package app.checkout3

import app.module.template.ComponentFactory

/**
 * Returns the CreditCardApplicationFactory object, the same instance on every call.
 */
class CreditCardComponentProvider {

    fun getComponentFactory(): ComponentFactory {
        return CreditCardApplicationFactory
    }
}
