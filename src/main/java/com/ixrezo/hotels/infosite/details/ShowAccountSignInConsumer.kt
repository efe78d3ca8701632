/*
 * Each accept call asks the view's hotel launcher to show account sign-in using the held context.
 */
package com.ixrezo.hotels.infosite.details

import android.content.Context
import b45.g_2
import kotlin.Unit

class ShowAccountSignInConsumer(private val view: HotelDetailView, private val context: Context) : g_2<Unit> {
    override fun accept(Unit: Unit) {
        view.hotelLauncher.showAccountSignIn(context)
    }
}
