/*
 * Whenever accept runs, asks the view's hotel launcher to show account creation with the held
 * context.
 */
package com.ixrezo.hotels.infosite.details

import android.content.Context
import b45.g_2
import kotlin.Unit

class CreateAccountConsumer(private val view: HotelDetailView, private val context: Context) : g_2<Unit> {
    override fun accept(Unit: Unit) {
        view.hotelLauncher.showCreateAccount(context)
    }
}
