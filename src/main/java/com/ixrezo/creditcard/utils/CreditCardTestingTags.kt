/*
 * Holds two string constants used as tags for the promotion screen and the navigation host
 * component.
 */
package com.ixrezo.creditcard.utils

object CreditCardTestingTags {
    const val PROMOTION_SCREEN = "PromotionScreen"
    const val NAV_HOST_COMPONENT = "NavHostComponent"
}
