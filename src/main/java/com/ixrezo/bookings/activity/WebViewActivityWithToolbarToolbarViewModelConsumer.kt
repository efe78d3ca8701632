/*
 * Finishes the wrapped WebViewActivityWithToolbar each time a Unit value is accepted.
 */
package com.ixrezo.bookings.activity

import b45.g_2

internal class WebViewActivityWithToolbarToolbarViewModelConsumer(private val activity: WebViewActivityWithToolbar) : g_2<Unit> {
    override fun accept(t: Unit) {
        activity.finish()
    }
}
