/*
 * A storefront navigation action that may carry a lodging search form action, which defaults to
 * null.
 */
package com.ixrezo.bookings.androidcommon.action

import lodging.LodgingSearchFormAction

data class NavigateToSRPActionFromLodgingForm(val lodgingSearchFormAction: LodgingSearchFormAction? = null) : NavigateFromStorefrontAction
