/*
 * Exposes one shared Attribute named LoyaltyPaymentAttribute, built once in the companion.
 */
package app.checkout2

import optionals.Attribute

class LoyaltyPaymentAttributes {
    companion object {
        val LoyaltyPaymentAttribute: Attribute = Attribute.Builder("LoyaltyPaymentAttribute").build()
    }
}
