package com.ixrezo.bookings.androidcommon.globalnav

import android.content.Context

/**
 * Carries out a navigation action of the global navigation from [context].
 */
interface GlobalNavActionHandler {
    fun handleGlobalNavAction(action: Any, context: Context)
}
