package com.ixrezo.bookings.androidcommon.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/**
 * The activity that this context is or wraps, unwrapping [ContextWrapper]s down to it; null when
 * no activity is underneath (the application's context, say).
 */
fun Context.findActivity(): Activity? {
    var context: Context? = this
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}
