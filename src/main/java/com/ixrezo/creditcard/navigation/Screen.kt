/*
 * Navigation destinations as sealed objects, each holding its route string.
 */
package com.ixrezo.creditcard.navigation

sealed class Screen(val route: String) {
    object CreditCardPromotion : Screen("creditcard_promotion")
}
