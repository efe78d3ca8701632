/*
 * Maps a b33_2 product type to the action object that opens that product's search form, offering
 * the same mapping through two entry points typed as StorefrontAction and LobAction, so each
 * returned action must satisfy both types. LODGING, UNKNOWN__ and any unlisted value all fall back
 * to the lodging form action. Cruise and activity branches return the object itself, while every
 * other branch builds a new instance on each call.
 */
package com.ixrezo.bookings.androidcommon.globalnav

import com.ixrezo.bookings.androidcommon.action.LobAction
import com.ixrezo.bookings.androidcommon.action.NavigateToCarsSearchFormAction
import com.ixrezo.bookings.androidcommon.action.NavigateToCruiseSearchFormAction
import com.ixrezo.bookings.androidcommon.action.NavigateToFlightsSearchFormAction
import com.ixrezo.bookings.androidcommon.action.NavigateToLXSearchFormAction
import com.ixrezo.bookings.androidcommon.action.NavigateToLodgingSearchFormAction
import com.ixrezo.bookings.androidcommon.action.NavigateToPackagesSearchFormAction
import com.ixrezo.bookings.androidcommon.action.StorefrontAction

import xb0.b33_2

class ProductSelectorActionFactoryImpl : ProductSelectorActionFactory {
    /**
     * The branches match lobAction one for one; a type added to only one of the two will navigate
     * differently depending on which entry point the caller uses.
     */
    override fun storefrontAction(type: b33_2): StorefrontAction {
        return when (type) {
            b33_2.FLIGHTS -> NavigateToFlightsSearchFormAction()
            b33_2.LODGING, b33_2.UNKNOWN__ -> NavigateToLodgingSearchFormAction()
            b33_2.PACKAGES -> NavigateToPackagesSearchFormAction()
            // Referenced without parentheses, so every call shares the same object.
            b33_2.CRUISES -> NavigateToCruiseSearchFormAction
            b33_2.CARS -> NavigateToCarsSearchFormAction()
            b33_2.ACTIVITIES -> NavigateToLXSearchFormAction
            else -> NavigateToLodgingSearchFormAction()
        }
    }

    override fun lobAction(type: b33_2): LobAction {
        return when (type) {
            b33_2.FLIGHTS -> NavigateToFlightsSearchFormAction()
            b33_2.LODGING, b33_2.UNKNOWN__ -> NavigateToLodgingSearchFormAction()
            b33_2.PACKAGES -> NavigateToPackagesSearchFormAction()
            b33_2.CRUISES -> NavigateToCruiseSearchFormAction
            b33_2.CARS -> NavigateToCarsSearchFormAction()
            b33_2.ACTIVITIES -> NavigateToLXSearchFormAction
            else -> NavigateToLodgingSearchFormAction()
        }
    }
}
